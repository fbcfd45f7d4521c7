/*
 * Gives subclasses back-press handling: on create, back presses from the host activity are sent to
 * a BackPressCloseHandler.
 */
package com.velvavo.mojito.base

import android.os.Bundle
import androidx.activity.addCallback

abstract class StartFragment : BaseFragment() {
    private var backPressCloseHandler: BackPressCloseHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        if (activity != null) {
            this.backPressCloseHandler = BackPressCloseHandler(activity)
            // Passing this ties the callback to the fragment's lifecycle, so it is active only
            // while the fragment is started.
            activity.onBackPressedDispatcher.addCallback(this) {
                backPressCloseHandler?.onBackPressed()
            }
        }
    }
}
