/*
 * Two-button confirmation popup the user must answer by pressing a button. newInstance stores both
 * texts and the swap flag in the arguments bundle, and the lazy properties read them back.
 * onCreateView then binds each button to a callback and closes the dialog afterwards. Callers
 * assign onYesClick and onNoClick after creating the fragment; these are plain fields, not bundle
 * entries.
 */
package com.velvavo.mojito.common.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseDialogFragment
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.DialogCommonYesNoPopupBinding

class CommonYesNoDialogFragment : BaseDialogFragment() {
    private var binding: DialogCommonYesNoPopupBinding by viewBinding()

    /**
     * These are lazy, so the arguments are read on first use in onCreateView. A missing bundle or
     * key falls back to an empty string, or to false for the flag.
     */
    private val bigText by lazy { arguments?.getString(ARG_BIG_TEXT) ?: "" }
    private val middleText by lazy { arguments?.getString(ARG_MIDDLE_TEXT) ?: "" }
    private val isNoYes by lazy { arguments?.getBoolean(ARG_IS_NO_YES) ?: false }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps cannot close the dialog, so it ends only through a button.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * A callback is invoked before dismiss. If it is still null when its button is tapped, the
     * button only closes the dialog.
     */
    var onYesClick: (() -> Unit)? = null
    var onNoClick: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogCommonYesNoPopupBinding.inflate(inflater, container, false)

        binding.popupBigText.text = bigText
        binding.popupMiddleText.text = middleText

        // In both branches each answer runs its own callback; only which slot carries which label
        // and action differs.
        if(isNoYes) {
            // Swapped layout: the "yes" button slot shows "no" and vice versa
            binding.popupYesBtn.text = binding.popupYesBtn.context.getString(R.string.no)
            binding.popupYesBtn.setOnDebounceClickListener {
                onNoClick?.invoke()
                dismiss()
            }

            binding.popupNoBtn.text = binding.popupNoBtn.context.getString(R.string.yes)
            binding.popupNoBtn.setOnDebounceClickListener {
                onYesClick?.invoke()
                dismiss()
            }
        } else {
            // The default branch keeps the labels the layout gives both buttons.
            binding.popupYesBtn.setOnDebounceClickListener {
                onYesClick?.invoke()
                dismiss()
            }

            binding.popupNoBtn.setOnDebounceClickListener {
                onNoClick?.invoke()
                dismiss()
            }
        }


        return binding.root
    }

    companion object {
        private const val ARG_BIG_TEXT = "bigText"
        private const val ARG_MIDDLE_TEXT = "middleText"
        private const val ARG_IS_NO_YES = "isNoYes"

        fun newInstance(bigText: String, middleText: String, isNoYes: Boolean = false): CommonYesNoDialogFragment {
            val fragment = CommonYesNoDialogFragment()
            val args = Bundle().apply {
                putString(ARG_BIG_TEXT, bigText)
                putString(ARG_MIDDLE_TEXT, middleText)
                putBoolean(ARG_IS_NO_YES, isNoYes)
            }
            // The arguments must be set before the fragment is shown so the lazy reads find the
            // texts and flag.
            fragment.arguments = args
            return fragment
        }
    }
}
