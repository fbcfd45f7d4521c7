/*
 * Shows popups on a FragmentActivity, each under a fixed tag, so a request made while that tag is
 * attached is dropped. showDialog is the shared path. It skips a finishing activity or a destroyed
 * manager, and builds the fragment only when the tag is free. The fail-popup helpers then pass
 * their message, a LogTag name and the error to Lm.re, whether or not a popup was added.
 */
package com.velvavo.mojito.common.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.velvavo.mojito.common.LogTag
import com.velvavo.mojito.common.ui.CommonYesPopup
import com.velvavo.mojito.common.ui.NetworkFailPopup
import com.velvavo.mojito.common.ui.PaymentFailPopup
import com.velvavo.mojito.common.utils.Lm

private const val TAG_COMMON_YES_POPUP = "commonYesPopup"

private const val TAG_NETWORK_FAIL_POPUP = "networkFailPopup"

private const val TAG_PAYMENT_FAIL_POPUP = "paymentFailPopup"

/**
 * FragmentActivity || Fragment
 */

fun FragmentActivity.showDialog(
    tag: String,
    generator: () -> Fragment
) {
    if (isFinishing || supportFragmentManager.isDestroyed) return
    if (supportFragmentManager.findFragmentByTag(tag) == null) {
        with(supportFragmentManager.beginTransaction()) {
            // generator is called only here, so no fragment is built when the tag is already
            // taken.
            add(generator(), tag)
            // Unlike commit, this does not throw after onSaveInstanceState, but the added popup
            // can be lost if the state is restored.
            commitAllowingStateLoss()
        }
    }
}

fun FragmentActivity.showNetworkFailPopup(customLogMsg: String, error: Throwable? = null) {
    showDialog(TAG_NETWORK_FAIL_POPUP) { NetworkFailPopup.newInstance() }
    Lm.re(customLogMsg, LogTag.MOJITO_NETWORK_FAIL.name, error)
}

fun FragmentActivity.showPaymentFailPopup(customLogMsg: String, error: Throwable? = null) {
    showDialog(TAG_PAYMENT_FAIL_POPUP) { PaymentFailPopup.newInstance() }
    Lm.re(customLogMsg, LogTag.MOJITO_PAYMENT_FAIL.name, error)
}

fun FragmentActivity.showCommonYesPopup(bigText: String, middleText: String) {
    showDialog(TAG_COMMON_YES_POPUP) { CommonYesPopup.newInstance(bigText, middleText) }
}
