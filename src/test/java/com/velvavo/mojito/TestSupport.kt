package com.velvavo.mojito

import android.os.Looper
import backend.MojitoBackend
import org.robolectric.Shadows.shadowOf

/** The backend replacement from stubs/, started once per test JVM; the app reads its URL from mojito.base.url. */
object TestSupport {
    val backend: MojitoBackend by lazy {
        MojitoBackend().also { System.setProperty("mojito.base.url", it.start()) }
    }

    /** Idles the paused main looper until [done] holds: network and Room run on background threads. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }
}
