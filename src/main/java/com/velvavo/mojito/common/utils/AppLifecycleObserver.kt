/*
 * Starts the lock screen on each ON_START of the observed lifecycle, but only when a lock password
 * is stored and the prefs flag shows no authentication screen is already up.
 */
package com.velvavo.mojito.common.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.ScreenLockActivity

class AppLifecycleObserver(private val context: Context) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeGround() {
        val password = MojitoApp.prefs.lockPassword
        if (password != null) {
            if (!MojitoApp.prefs.isOnAuthActivity)
                context.startActivity(ScreenLockActivity.newIntent(context, false))
        }

    }

}
