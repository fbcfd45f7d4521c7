/*
 * Keeps a day cell's view binding so the adapter can fill the cell's views.
 */
package com.velvavo.mojito.main.calendar

import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.databinding.ItemDayCalendarBinding

class DayCalendarViewHolder(val binding: ItemDayCalendarBinding) : RecyclerView.ViewHolder(binding.root)
