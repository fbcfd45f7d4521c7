/*
 * Adds a bottom offset to each item, with the pixel size read once from dp_10 at construction.
 */
package com.velvavo.mojito.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.R

/**
 * Space below each row of the month grid.
 */
class CalendarSpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only bottom is set; the other sides keep the value RecyclerView passed in, normally
        // zero.
        outRect.bottom = space
    }
}
