package com.velvavo.mojito.common.ui

/**
 * Texts come straight from the constructor and are not put into the arguments bundle.
 */
class CommonYesPopup(
    override val bigText: String,
    override val middleText: String
) : CommonYesDialogFragment() {

    companion object {
        fun newInstance(bigText: String, middleText: String) =
            CommonYesPopup(bigText, middleText)
    }
}
