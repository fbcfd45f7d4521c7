/*
 * A fragment where the user types an email to request a password reset. Each text change toggles
 * the highlight bar and shows a format alert. It also enables the host AuthActivity's next button
 * only when the text matches Android's email pattern. Both the keyboard send action and the host's
 * next button start findPassword in viewLifecycleScope, and the host's loading view is hidden when
 * the call succeeds or fails. findPassword then navigates to the email login screen, shows an
 * inline not-found alert, or shows a failure popup.
 */
package com.velvavo.mojito.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import com.velvavo.mojito.AuthActivity
import com.velvavo.mojito.R
import com.velvavo.mojito.common.network.model.ApiCode
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.utils.extensions.focusAndShowKeyboard
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.launchNetworkCallWithCustomHandling
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentLoginPasswordFindBinding

class LoginPasswordFindFragment : AuthBaseFragment() {

    /**
     * Delegated to viewBinding() and assigned in onCreateView, so it must not be read before the
     * view is created.
     */
    private var binding: FragmentLoginPasswordFindBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoginPasswordFindBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initToolbar() {
        if (activity is AuthActivity) {
            (activity as? AuthActivity)?.changeToolbarText(getString(R.string.title_find_password))
        }
    }

    override fun initBinding() {
        binding.userEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, which hides both the highlight bar and the
                // format alert.
                val length = s?.toString()?.length ?: 0
                binding.edittextHighlightBar.visibility =
                    if (length > 0) View.VISIBLE else View.GONE

                (activity as? AuthActivity)?.changeNextButtonState(
                    Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()
                )

                binding.alertTextState.visibility =
                    if (Patterns.EMAIL_ADDRESS.matcher(s.toString())
                            .matches() || length == 0
                    ) View.GONE else View.VISIBLE
                // Any edit clears the not-found alert, so it only ever refers to the email last
                // submitted.
                binding.alertNonExistEmail.visibility = View.GONE
            }
        })
        binding.userEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The send key acts only while the host's next button is enabled; isTrue turns a
                // null result (no AuthActivity host) into false.
                if ((activity as? AuthActivity)?.isNextButtonEnable().isTrue()) {
                    (activity as? AuthActivity)?.also {
                        viewLifecycleScope.launchNetworkCallWithCustomHandling(
                            { findPassword() },
                            onSuccessJob = {
                                it.hideLoadingView()
                            },
                            onFailJob = {
                                it.hideLoadingView()
                            }
                        )
                        // Returning true consumes the send action; every other path returns false
                        // and leaves the key to default handling.
                        return@setOnEditorActionListener true
                    }
                }
            }
            return@setOnEditorActionListener false
        }
        (activity as? AuthActivity)?.also { hostActivity ->
            hostActivity.changeNextButtonListener {
                // Same request as the send key, so both entry points show and hide the loading
                // view identically.
                viewLifecycleScope.launchNetworkCallWithCustomHandling(
                    { findPassword() },
                    onSuccessJob = {
                        hostActivity.hideLoadingView()
                    },
                    onFailJob = {
                        hostActivity.hideLoadingView()
                    }
                )
            }
        }
    }

    /**
     * Suspends on the repository call and reads binding, so it must run in a coroutine while the
     * view exists.
     */
    suspend fun findPassword() {
        (activity as? AuthActivity)?.showLoadingView()
        (activity as? AuthActivity)?.changeNextButtonState(false)
        val userEmail = binding.userEmail.text.toString()
        when (val response = authRepo.findPassword(userEmail)) {
            is NetworkResponse.Success -> {
                // Passes isFromPasswordFind = true to the email login destination.
                findNavController().navigateSafely(
                    LoginPasswordFindFragmentDirections.actionLoginPasswordFindFragmentToLoginEmailFragment(
                        isFromPasswordFind = true
                    )
                )
            }
            is NetworkResponse.ApiError -> {
                // A missing-email error is shown inline under the field rather than as a popup.
                if (response.code == ApiCode.NO_EMAIL_EXIST.code) {
                    binding.alertNonExistEmail.visibility = View.VISIBLE
                } else {
                    showNetworkFailPopUp("비밀번호 찾기 실패! => $response")
                }
            }
            else -> {
                // Any other NetworkResponse variant gets the same popup, including the response
                // text.
                showNetworkFailPopUp("비밀번호 찾기 실패! => $response")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.userEmail.run {
            // Clearing fires afterTextChanged with empty text, which hides the bar and alert and
            // disables the next button before focus and keyboard are requested.
            text?.clear()
            focusAndShowKeyboard()
        }
    }
}
