/*
 * Converts dp units and reads the screen size from a Context's display metrics.
 */
package com.velvavo.mojito.common.utils.extensions

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

fun Context.dpToPx(dp: Float): Int {
    // The value is dp times density, and toInt truncates it, e.g. 10dp at density 2.75 gives 27.5,
    // which becomes 27.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).toInt()
}

fun Context.dpToSp(dp: Float): Float {
    // scaledDensity is density times fontScale, so the result is dp divided by fontScale, and it
    // equals dp when fontScale is 1.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).div(resources.displayMetrics.scaledDensity)
}

fun Context.getScreenWidth(): Float {
    // If the service is not a WindowManager, the metrics stay unfilled and the width is 0.
    return DisplayMetrics().also {
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        wm?.defaultDisplay?.getMetrics(it)
    }.widthPixels.toFloat()
}

fun Context.getScreenHeight(): Float {
    return DisplayMetrics().also {
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        wm?.defaultDisplay?.getMetrics(it)
    }.heightPixels.toFloat()
}

// Named apart on the JVM from getScreenHeight(), which has the same signature.
val Context.screenHeight: Float
    @JvmName("screenHeight") get() = getScreenHeight()
