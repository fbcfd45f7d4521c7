/*
 * Adds a fixed bottom gap under every item of a vertical list, with an optional extra top gap
 * above the first item. Both sizes are read from dimension resources once, at construction.
 */
package com.velvavo.mojito.widget

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceDecoration(
    context: Context,
    @DimenRes dimenResId: Int,
    @DimenRes firstDimen: Int? = null,
    val exceptLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimensionPixelSize(dimenResId)

    private val firstSpace = firstDimen?.let { context.resources.getDimensionPixelSize(it) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // With exceptLast and 5 items, position 4 gets no offset at all, including the first-item
        // gap when the list holds a single item.
        if (exceptLast && childAdapterPosition == (state.itemCount - 1)) {
            return
        }
        outRect.bottom = space

        firstSpace?.let {
            if (childAdapterPosition == 0) {
                // Adds to whatever top the superclass set, rather than replacing it.
                outRect.top += it
            }
        }
    }

}
