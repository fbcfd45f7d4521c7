/*
 * Wraps navigate so that any exception, such as an action the current destination lacks, goes to
 * Lm.re with the target instead of propagating.
 */
package com.velvavo.mojito.common.utils.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

import com.velvavo.mojito.common.utils.Lm

fun NavController.navigateSafely(
    navDirections: NavDirections
        ) {
    try {
        navigate(navDirections)
    } catch (e: Exception) {
        Lm.re("navDirections: $navDirections", "Navigating Error", e)
    }
}

fun NavController.navigateSafely(resId: Int) {
    try {
        navigate(resId)
    } catch (e: Exception) {
        Lm.re("navigationId: $resId", "Navigating Error", e)
    }
}
