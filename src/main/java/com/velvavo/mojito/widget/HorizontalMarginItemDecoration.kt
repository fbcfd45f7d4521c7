package com.velvavo.mojito.widget

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every page the same margin on both sides, so neighbouring ViewPager2 pages can peek in.
 */
class HorizontalMarginItemDecoration(
    context: Context,
    @DimenRes horizontalMarginResId: Int
) : RecyclerView.ItemDecoration() {

    private val horizontalMargin = context.resources.getDimensionPixelSize(horizontalMarginResId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
    }
}
