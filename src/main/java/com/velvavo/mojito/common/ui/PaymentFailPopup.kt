/*
 * Fixed payment-failure popup, sharing the try-again body with the network-failure popup and
 * differing only in its title.
 */
package com.velvavo.mojito.common.ui

import com.velvavo.mojito.R

class PaymentFailPopup() : CommonYesDialogFragment() {

    override val bigText: String
        get() = getString(R.string.payment_fail_big_text)

    override val middleText: String
        get() = getString(R.string.try_again_next_time)

    companion object {
        fun newInstance() = PaymentFailPopup()
    }
}
