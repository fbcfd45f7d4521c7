/*
 * Runs a change-password screen with three fields: the current password, a new password and its
 * confirmation. Text watchers on the fields toggle highlight bars and alerts, and they enable the
 * host activity's next button only when the new password is long enough and matches its
 * confirmation. The next button or the Done key on the confirmation field launches changePassword.
 * changePassword sends all three values and then either navigates away, flags a wrong current
 * password, or shows a popup. All toolbar and button calls go through a safe cast to MainActivity,
 * so they are skipped under any other host.
 */
package com.velvavo.mojito.moreinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.R
import com.velvavo.mojito.auth.LoginPasswordFragment
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.network.client.MojitoMainApiClient
import com.velvavo.mojito.common.network.model.ApiCode
import com.velvavo.mojito.common.network.model.ChangePassword
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.utils.extensions.focusAndShowKeyboard
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.launchNetworkCallWithCustomHandling
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentChangePasswordBinding
import org.koin.android.ext.android.inject

class ChangePasswordFragment : BaseFragment() {

    /**
     * Set in onCreateView; read by the watchers and by changePassword, so it must exist before
     * either runs.
     */
    private var binding by viewBinding<FragmentChangePasswordBinding>()

    private val mojitoApiClient: MojitoMainApiClient by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.changeNextButtonState(false)

        // Clearing a field that holds text fires its watcher, which resets that field's bar, alert
        // and button state, so stale passwords never survive a return to this screen.
        binding.userOriginPassword.let {
            it.text?.clear()
            it.focusAndShowKeyboard()
        }

        binding.userNewPassword.let {
            it.text?.clear()
        }

        binding.userNewPasswordConfirm.let {
            it.text?.clear()
        }
    }

    override fun initToolbar() {
        (activity as? MainActivity)?.let {
            it.changeToolbarTextAsCustomString(it.getString(R.string.change_password))

            it.changeNextButtonListener {
                // Same entry point as the Done key on the confirmation field, so both paths send
                // an identical request.
                viewLifecycleScope.launchNetworkCallWithCustomHandling(::changePassword)
            }

            // The button starts disabled; the text watchers enable it once the two new-password
            // fields are equal and at least six characters long.
            it.changeNextButtonState(false)
        }
    }

    override fun initBinding() {
        // Any edit here hides alertTextState1, the wrong-password alert that changePassword shows
        // on PASSWORD_FAIL.
        binding.userOriginPassword.doAfterTextChanged {

            val originPassword = it?.toString() ?: ""

            if (originPassword.isNotEmpty()) {
                binding.edittextHighlightBar1.visibility = View.VISIBLE
            } else {
                binding.edittextHighlightBar1.visibility = View.GONE
            }

            binding.alertTextState1.visibility = View.GONE
        }

        binding.userNewPassword.doAfterTextChanged {

            val newPassword = it?.toString() ?: ""
            // Each watcher reads the other field's current text, because a change in either field
            // can alter the match result.
            val newPasswordConfirm = binding.userNewPasswordConfirm.text.toString()

            if (newPassword.isNotEmpty()) {
                binding.edittextHighlightBar2.visibility = View.VISIBLE
            } else {
                binding.edittextHighlightBar2.visibility = View.GONE
            }

            // The next button follows the same rule as this alert: it is enabled only when the two
            // new fields are equal and at least six characters long.
            if (newPassword.isNotEmpty() && newPassword.length < LoginPasswordFragment.PASSWORD_MIN_LENGTH) {
                binding.alertTextState2.visibility = View.VISIBLE
            } else {
                binding.alertTextState2.visibility = View.GONE
            }

            // The mismatch alert appears only when both fields are non-empty and differ; for
            // example, "abc123" against "abc12" shows it.
            if (newPassword.isEmpty() || newPasswordConfirm.isEmpty() || newPassword == newPasswordConfirm) {
                binding.alertTextState3.visibility = View.GONE
            } else {
                binding.alertTextState3.visibility = View.VISIBLE
            }

            (activity as? MainActivity)?.changeNextButtonState(newPassword.length >= LoginPasswordFragment.PASSWORD_MIN_LENGTH && newPassword == newPasswordConfirm)
        }

        binding.userNewPasswordConfirm.doAfterTextChanged {

            val newPasswordConfirm = it?.toString() ?: ""
            val newPassword = binding.userNewPassword.text.toString()

            if (newPasswordConfirm.isNotEmpty()) {
                binding.edittextHighlightBar3.visibility = View.VISIBLE
            } else {
                binding.edittextHighlightBar3.visibility = View.GONE
            }

            // This watcher hides the mismatch alert whenever the confirmation is empty, and it
            // leaves the length alert alone.
            if (newPasswordConfirm.isEmpty() || newPassword == newPasswordConfirm) {
                binding.alertTextState3.visibility = View.GONE
            } else {
                binding.alertTextState3.visibility = View.VISIBLE
            }

            (activity as? MainActivity)?.changeNextButtonState(newPassword.length >= LoginPasswordFragment.PASSWORD_MIN_LENGTH && newPassword == newPasswordConfirm)
        }

        binding.userNewPasswordConfirm.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && (activity as? MainActivity)?.isNextButtonEnable().isTrue()) {
                viewLifecycleScope.launchNetworkCallWithCustomHandling(::changePassword)
                true
            } else {
                false
            }
        }
    }

    private suspend fun changePassword() {
        // The values are read from the fields at call time, not captured when the request was
        // started.
        val originPassword = binding.userOriginPassword.text.toString()
        val newPassword = binding.userNewPassword.text.toString()
        val newPasswordConfirm = binding.userNewPasswordConfirm.text.toString()

        val changePasswordRequest =
            ChangePassword(newPassword, newPasswordConfirm, originPassword)
        val networkResponse =
            mojitoApiClient.changePassword(changePasswordRequest)

        when (networkResponse) {
            is NetworkResponse.Success -> {
                findNavController().navigateSafely(
                    ChangePasswordFragmentDirections.actionChangePasswordFragmentToMyInfoFragment(
                        isFromPasswordChange = true
                    )
                )
            }
            is NetworkResponse.ApiError -> {
                // A wrong current password gets an inline alert under that field instead of a
                // popup; the next edit there hides it again.
                if (networkResponse.code == ApiCode.PASSWORD_FAIL.code) {
                    binding.alertTextState1.visibility = View.VISIBLE
                } else {
                    showNetworkFailPopUp("비밀번호 변경 실패! => $networkResponse")
                }
            }
            else -> {
                // Every other non-success response shows a popup containing the response's string
                // form.
                showNetworkFailPopUp("비밀번호 변경 실패! => $networkResponse")
            }
        }

    }
}
