/*
 * Maps an elapsed-time fraction to eased progress. SINE_IN gives 1 − cos(tπ/2), so 0.5 becomes
 * about 0.293, while every other Ease returns the input unchanged.
 */
package com.velvavo.mojito.common.utils.animation

import kotlin.math.cos

object EasingProvider {

    fun get(ease: Ease, elapsedTimeRate: Float): Float {
        return when (ease) {
            Ease.SINE_IN -> (1 - cos((elapsedTimeRate * Math.PI) / 2)).toFloat()
            else -> elapsedTimeRate
        }
    }
}
