/*
 * Guards fragment and dialog work against destroyed managers and tags already in use, and gives
 * fragments view-lifecycle helpers. isInvalid feeds show. showDialog repeats the same checks and
 * also requires the fragment to be added and its activity not finishing.
 */
package com.velvavo.mojito.common.utils.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.velvavo.mojito.common.LogTag
import com.velvavo.mojito.common.utils.AutoClearedValue
import com.velvavo.mojito.common.utils.Lm

import kotlinx.coroutines.CoroutineScope

fun FragmentManager.isInvalid(tag: String? = null): Boolean {
    if (isDestroyed) return true
    // A null tag never counts as taken, so only a destroyed manager makes this true.
    return tag?.let {
        findFragmentByTag(tag) != null
    } ?: false
}

fun FragmentManager?.show(dialogFragment: DialogFragment, tag: String?) {
    // A null manager makes show do nothing.
    this?.run {
        if (!isInvalid(tag)) {
            dialogFragment.show(this, tag)
        }
    }
}

/**
 * FragmentActivity || Fragment
 */

fun Fragment.showDialog(
    tag: String,
    generator: () -> Fragment
) {
    if (!isAdded) return

    try {
        // parentFragmentManager throws when no manager is attached, and the catch below sends that
        // to Lm.re.
        val fragmentManager = parentFragmentManager

        // A null activity counts as not finishing.
        if (activity?.isFinishing.isTrue() || fragmentManager.isDestroyed) return
        if (fragmentManager.findFragmentByTag(tag) == null) {
            with(fragmentManager.beginTransaction()) {
                add(generator(), tag)
                commitAllowingStateLoss()
            }
        }
    } catch (exception: Exception) {
        Lm.re("showDialogError", LogTag.MOJITO_NULL_ERROR.name, exception)
    }
}

/**
 * viewLifecycleOwner throws when the fragment has no view, so read this only between onCreateView
 * and onDestroyView.
 */
val Fragment.viewLifecycleScope: CoroutineScope
    get() = this.viewLifecycleOwner.lifecycleScope

fun <T : ViewBinding> Fragment.viewBinding() = AutoClearedValue<T>(this)
