/*
 * Shows one RecyclerView row per emoji detail. Each row has a progress bar sized against the first
 * entry's count and tinted with the entry's color, plus the count text, the icon and the name.
 * Callers replace the whole list through submitItems, which rebinds every row, and isSmallText
 * shrinks the name text in all rows.
 */
package com.velvavo.mojito.main.statistics

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.R
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.network.model.EmojiDetail
import com.velvavo.mojito.databinding.ItemStatisticsEmojiBinding
import com.velvavo.mojito.main.emoji.EmojiResourceGetter

class EmojiStatisticsAdapter(
    private val isSmallText: Boolean = false
) : RecyclerView.Adapter<EmojiStatisticsItemViewHolder>() {
    /**
     * Holds the adapter's own copy of the submitted details, so later changes to the caller's list
     * do not reach the rows.
     */
    private val items = mutableListOf<EmojiDetail>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EmojiStatisticsItemViewHolder(
            ItemStatisticsEmojiBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: EmojiStatisticsItemViewHolder, position: Int) {
        // Using items[0] makes the first submitted entry the 100% mark. For example, a first count
        // of 8 and this count of 3 give 3/8*100 = 37.5, which rint rounds to 38.
        val maxItem = items[0]
        val item = items[position]
        with(holder.binding) {
            // Progress is scaled relative to the first item's count
            emojiBar.progress =
                Math.rint((item.emojiCount.toFloat() / maxItem.emojiCount * 100).toDouble()).toFloat().toInt()
            // The stored value gets a '#' prefix before parseColor, which throws
            // IllegalArgumentException for text it cannot read as a color.
            emojiBar.progressTintList =
                ColorStateList.valueOf(Color.parseColor("#${item.rgbValue}"))
            emojiCount.text =
                emojiCount.context.getString(R.string.count_of_things, item.emojiCount)
            emojiImage.setImageResource(
                EmojiResourceGetter.getImageFor(
                    EmojiType.getEmojiTypeById(item.emojiId),
                    EmojiResourceGetter.EmojiSize.STATS
                )
            )
            emojiName.apply {
                // The smaller size is only ever set, never reset, which holds because isSmallText
                // is fixed for the adapter's lifetime.
                if (isSmallText) setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                text = item.emojiName
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Clearing before adding replaces rather than appends, and the full notify redraws every row.
     */
    fun submitItems(list: List<EmojiDetail>) {
        items.clear()
        items.addAll(list)
        this.notifyDataSetChanged()
    }
}
