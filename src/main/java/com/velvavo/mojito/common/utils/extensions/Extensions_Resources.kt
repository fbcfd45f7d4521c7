/*
 * Converts dp to whole pixels using these Resources' density, truncating any fraction.
 */
package com.velvavo.mojito.common.utils.extensions

import android.content.res.Resources
import android.util.TypedValue

fun Resources.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.displayMetrics
    ).toInt()
}
