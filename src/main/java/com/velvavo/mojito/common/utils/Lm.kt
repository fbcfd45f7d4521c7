/*
 * Logging helper: rd and re write debug and error entries to Logcat under default tags, while d
 * and e discard everything passed to them.
 */
package com.velvavo.mojito.common.utils

import android.util.Log

object Lm {
    fun rd(msg: String, tag: String? = "Mojito Log") {
        Log.d(tag, msg)
    }

    fun re(msg: String, tag: String? = "Mojito Error", throwable: Throwable? = null) {
        Log.e(tag, msg, throwable)
    }

    // 출력하지 않음
    fun d(msg: String, tag: String? = "Mojito Debug") {
    }

    // 출력하지 않음
    fun e(msg: String?, tag: String? = "Mojito Error", throwable: Throwable? = null) {
    }
}
