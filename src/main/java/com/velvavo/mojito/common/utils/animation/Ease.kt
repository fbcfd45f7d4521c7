/*
 * Names easing curves. SINE_IN, the only one, drives the emoji drop animation.
 */
package com.velvavo.mojito.common.utils.animation

enum class Ease {
    SINE_IN
}
