/*
 * Decides whether a context is unusable for UI work by unwrapping ContextWrapper layers down to an
 * Activity and checking whether that Activity is finishing or destroyed.
 */
package com.velvavo.mojito.common.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {
    fun isDestroyed(context: Context?): Boolean {
        // Application은 예외로 false 리턴
        if (context is Application) return false

        val activity = context?.let { findActivity(it) }
        // A null context, or one with no Activity beneath it, counts as destroyed.
        return activity?.let { it.isFinishing || it.isDestroyed } ?: true
    }

    private fun findActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            val nextContext = context.baseContext
            return findActivity(nextContext)
        }
        return null
    }
}
