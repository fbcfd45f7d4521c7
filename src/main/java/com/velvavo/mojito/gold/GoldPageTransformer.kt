package com.velvavo.mojito.gold

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Pulls the neighbouring pages towards the current one by offsetPx, so their edges show beside it.
 */
class GoldPageTransformer(private val offsetPx: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -offsetPx * position
    }
}
