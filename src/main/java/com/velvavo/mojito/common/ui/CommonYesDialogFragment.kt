/*
 * Base for single-button popups: onCreateView inflates the layout, fills the title and body from
 * two abstract texts a subclass supplies, and makes the one button close the dialog.
 */
package com.velvavo.mojito.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvavo.mojito.base.BaseDialogFragment
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.DialogCommonYesPopupBinding

abstract class CommonYesDialogFragment : BaseDialogFragment() {

    private var binding: DialogCommonYesPopupBinding by viewBinding()

    /**
     * Both texts are read only inside onCreateView, when the fragment is attached, so overriding
     * getters may look up resources.
     */
    abstract val bigText: String

    abstract val middleText: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogCommonYesPopupBinding.inflate(inflater, container, false)

        binding.popupBigText.text = bigText
        // The body goes through setHtmlText, while the title is assigned as plain text.
        binding.popupMiddleText.setHtmlText(middleText)

        binding.popupYesBtn.setOnDebounceClickListener {
            dismiss()
        }
        return binding.root
    }
}
