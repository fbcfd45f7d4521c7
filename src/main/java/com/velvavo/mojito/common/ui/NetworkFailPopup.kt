/*
 * Fixed network-failure popup; both texts are string resources looked up when the base class
 * builds its view.
 */
package com.velvavo.mojito.common.ui

import com.velvavo.mojito.R

class NetworkFailPopup() : CommonYesDialogFragment() {

    override val bigText: String
        get() = getString(R.string.network_fail_big_text)

    override val middleText: String
        get() = getString(R.string.try_again_next_time)

    companion object {
        fun newInstance() = NetworkFailPopup()
    }
}
