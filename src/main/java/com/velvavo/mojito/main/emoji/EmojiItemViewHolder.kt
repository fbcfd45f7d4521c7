/*
 * Holds an inflated emoji item layout together with the single emoji type that the holder is
 * created for and keeps.
 */
package com.velvavo.mojito.main.emoji

import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.databinding.ItemEmojiImageBinding

class EmojiItemViewHolder(val binding: ItemEmojiImageBinding, val emojiType: EmojiType) : RecyclerView.ViewHolder(binding.root) {
}
