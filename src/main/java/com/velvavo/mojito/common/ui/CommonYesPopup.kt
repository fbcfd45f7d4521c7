/*
 * Single-button popup whose title and body come from caller-supplied strings rather than fixed
 * resources.
 */
package com.velvavo.mojito.common.ui

import android.os.Bundle

/**
 * Texts travel in the arguments bundle, so a popup restored after recreation keeps them.
 */
class CommonYesPopup : CommonYesDialogFragment() {
    /**
     * Read from the arguments on every access; an absent bundle or key yields an empty string.
     */
    override val bigText: String
        get() = arguments?.getString(ARG_BIG_TEXT) ?: ""
    override val middleText: String
        get() = arguments?.getString(ARG_MIDDLE_TEXT) ?: ""

    companion object {
        /**
         * The keys are private, so only newInstance writes these entries.
         */
        private const val ARG_BIG_TEXT = "bigText"
        private const val ARG_MIDDLE_TEXT = "middleText"

        fun newInstance(bigText: String, middleText: String) =
            CommonYesPopup().apply {
                arguments = Bundle().apply {
                    putString(ARG_BIG_TEXT, bigText)
                    putString(ARG_MIDDLE_TEXT, middleText)
                }
            }
    }
}
