/*
 * Sets up process-wide state when the app starts. It fills two static companion fields first, the
 * application context and a preferences object, and then calls super.onCreate. After that it
 * starts Koin with the API, coroutine and view-model modules, initialises the Kakao SDK with a key
 * from string resources, registers a process lifecycle observer and sets up the push channel.
 */
package com.velvavo.mojito

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.velvavo.mojito.common.di.apiModule
import com.velvavo.mojito.common.di.coroutineModule
import com.velvavo.mojito.common.di.viewModelModule
import com.velvavo.mojito.common.utils.AppLifecycleObserver
import com.velvavo.mojito.moreinfo.push.MojitoPushChannel
import com.velvavo.mojito.preference.MojitoSharedPreferences
import com.kakao.sdk.common.KakaoSdk
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MojitoApp : Application() {

    companion object {
        /**
         * Both fields are lateinit, so reading them before onCreate runs throws
         * UninitializedPropertyAccessException; ScreenLockActivity reads prefs directly.
         */
        lateinit var APPLICATION_CONTEXT: Context
        lateinit var prefs: MojitoSharedPreferences
    }

    override fun onCreate() {
        APPLICATION_CONTEXT = applicationContext
        // Preferences are built before super.onCreate and before every later init step, so any of
        // those steps can already read them.
        initPreferences()

        super.onCreate()

        initKoin()
        initKakao()
        initScreenLock()
        MojitoPushChannel.iniChannel(this)
    }

    private fun initPreferences() {
        prefs = MojitoSharedPreferences(applicationContext)
    }

    private fun initKoin() {
        startKoin {
            // Koin 3.1's timing of module loading at INFO level fails on Kotlin 1.6+'s kotlin.time.
            androidLogger(Level.ERROR)
            androidContext(this@MojitoApp)
            modules(listOf(
                apiModule,
                coroutineModule,
                viewModelModule,
            ))
        }
    }

    private fun initKakao() {
        KakaoSdk.init(this, getString(R.string.kakao_native_app_key))
    }

    private fun initScreenLock() {
        // The observer is attached to ProcessLifecycleOwner, so it gets app-wide foreground and
        // background events, not the events of a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(applicationContext))
    }
}
