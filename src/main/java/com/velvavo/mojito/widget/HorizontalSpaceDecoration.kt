package com.velvavo.mojito.widget

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gap between the items of a horizontal list, and a margin before the first and after the last.
 */
class HorizontalSpaceDecoration(
    resources: Resources,
    @DimenRes spaceDimen: Int,
    @DimenRes edgeDimen: Int
) : RecyclerView.ItemDecoration() {

    private val space = resources.getDimensionPixelSize(spaceDimen)
    private val edge = resources.getDimensionPixelSize(edgeDimen)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) edge else space
        if (position == state.itemCount - 1) outRect.right = edge
    }
}
