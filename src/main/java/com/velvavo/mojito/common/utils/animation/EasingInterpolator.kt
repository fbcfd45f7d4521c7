/*
 * Adapts an Ease to Android's Interpolator by passing each input fraction to EasingProvider.
 */
package com.velvavo.mojito.common.utils.animation

import android.view.animation.Interpolator

class EasingInterpolator(
    val ease: Ease
) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        return EasingProvider.get(ease, input)
    }
}
