/*
 * Keeps a statistics row's view binding so the adapter can fill the row's views.
 */
package com.velvavo.mojito.main.statistics

import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.databinding.ItemStatisticsEmojiBinding

class EmojiStatisticsItemViewHolder(val binding: ItemStatisticsEmojiBinding) : RecyclerView.ViewHolder(binding.root)
