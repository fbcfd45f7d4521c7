/*
 * Toast helpers for Activity and Context that skip the toast when ActivityUtils.isDestroyed
 * reports the receiver as destroyed. The toast variants return the built Toast, or null in that
 * case, and leave show() to the caller. The showToast variants show the toast at once and return
 * nothing.
 */
package com.velvavo.mojito.common.utils.extensions

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.velvavo.mojito.common.utils.ActivityUtils

/**
 * For an Activity receiver, Kotlin picks these overloads over the Context ones, since the most
 * specific receiver type wins.
 */
fun Activity.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast? {
    return if (ActivityUtils.isDestroyed(this)) null
    else Toast.makeText(this, text, duration)
}

fun Activity.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): Toast? {
    return if (ActivityUtils.isDestroyed(this)) null
    else Toast.makeText(this, resId, duration)
}

fun Activity.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    if (ActivityUtils.isDestroyed(this)) return
    Toast.makeText(this, text, duration).show()
}

fun Activity.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    if (ActivityUtils.isDestroyed(this)) return
    Toast.makeText(this, resId, duration).show()
}

/**
 * Any Context goes through ActivityUtils.isDestroyed here, including contexts that are not an
 * Activity.
 */
fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast? {
    return if (ActivityUtils.isDestroyed(this)) null
    else Toast.makeText(this, text, duration)
}

fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): Toast? {
    return if (ActivityUtils.isDestroyed(this)) null
    else Toast.makeText(this, resId, duration)
}

fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    if (ActivityUtils.isDestroyed(this)) return
    Toast.makeText(this, text, duration).show()
}

fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    if (ActivityUtils.isDestroyed(this)) return
    Toast.makeText(this, resId, duration).show()
}
