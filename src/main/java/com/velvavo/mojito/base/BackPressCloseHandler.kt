package com.velvavo.mojito.base

import androidx.fragment.app.FragmentActivity
import com.velvavo.mojito.common.utils.extensions.showToast

/**
 * The first back press shows a toast; a second one within 2 seconds finishes the activity.
 */
class BackPressCloseHandler(private val activity: FragmentActivity) {
    private var backKeyPressedTime = 0L

    fun onBackPressed() {
        val now = System.currentTimeMillis()
        if (now > backKeyPressedTime + 2000L) {
            backKeyPressedTime = now
            activity.showToast("Press back again to exit.")
        } else {
            activity.finish()
        }
    }
}
