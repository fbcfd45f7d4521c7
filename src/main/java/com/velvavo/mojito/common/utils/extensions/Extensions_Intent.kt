/*
 * Shortcuts for building intents. createIntent targets an activity class and copies key-value
 * extras through bundleOf, which rejects value types a Bundle cannot hold. Each flag helper adds
 * one launch flag and returns the same intent, so calls chain.
 */
package com.velvavo.mojito.common.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

fun Context.createIntent(clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent {
    return Intent(this, clazz).putExtras(bundleOf(*extras))
}

inline fun <reified T : Activity> Context.createIntent(vararg extras: Pair<String, Any?>): Intent {
    return createIntent(T::class.java, *extras)
}

fun Intent.clearTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

fun Intent.singleTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

fun Intent.reorderToFront(): Intent = addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
