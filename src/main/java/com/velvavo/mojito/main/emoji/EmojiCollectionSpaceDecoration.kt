/*
 * Adds a bottom offset to each item, with the pixel size read once from dp_12 at construction.
 */
package com.velvavo.mojito.main.emoji

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.R

/**
 * Space below each row of the emoji grid.
 */
class EmojiCollectionSpaceDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val space = resources.getDimensionPixelSize(R.dimen.dp_12)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only bottom is set; the other sides keep the value RecyclerView passed in, normally
        // zero.
        outRect.bottom = space
    }
}
