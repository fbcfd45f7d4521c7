/*
 * Collects the password for the email passed in through navigation arguments, then sends both to
 * the login repository. Each edit updates the field's highlight bar. Each edit also sets the host
 * activity's next button, which is enabled once the password reaches the minimum length. Both the
 * keyboard Done action and that shared next button run the same suspend login function on the view
 * lifecycle scope. A successful response goes to the activity to sync user info and move to the
 * main screen. A wrong-password code shows an inline alert, which the next edit hides, and any
 * other result opens a failure popup.
 */
package com.velvavo.mojito.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velvavo.mojito.AuthActivity
import com.velvavo.mojito.R
import com.velvavo.mojito.common.network.model.ApiCode
import com.velvavo.mojito.common.network.model.LoginInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.utils.extensions.focusAndShowKeyboard
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.launchNetworkCallWithCustomHandling
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentLoginPasswordBinding

class LoginPasswordFragment : AuthBaseFragment() {
    private var binding: FragmentLoginPasswordBinding by viewBinding()
    /**
     * Read from the fragment's arguments; loginEmail supplies the email half of the login request.
     */
    private val args : LoginPasswordFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so focus and keyboard come back whenever the screen is shown
        // again, not only on first display.
        binding.userPassword.focusAndShowKeyboard()
    }

    override fun initToolbar() {
        (activity as? AuthActivity)?.changeToolbarText(getString(R.string.title_login))
    }

    override fun initBinding() {
        binding.userPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edittext: Editable?) {
                (edittext?.toString() ?: "").let {
                    // The highlight bar is shown only while the field holds text.
                    binding.edittextHighlightBar.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    (activity as? AuthActivity)?.changeNextButtonState(it.length >= PASSWORD_MIN_LENGTH)
                    // Any edit hides the wrong-password alert, so an old error does not stay up
                    // while the user retypes.
                    binding.alertTextState.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.userPassword.setOnEditorActionListener { _, action, _ ->
            when (action) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Done submits only when the activity reports the next button enabled, so it
                    // follows the same minimum-length rule as the button; returning true consumes
                    // the key action.
                    if((activity as? AuthActivity)?.isNextButtonEnable().isTrue()) {
                        launchNetworkCallWithCustomHandling(viewLifecycleScope, ::login)
                        return@setOnEditorActionListener true
                    }
                }
            }

            // Other actions, and Done while the button is disabled, return false and leave the
            // event unhandled.
            return@setOnEditorActionListener false
        }

        (activity as? AuthActivity)?.changeNextButtonListener {
            launchNetworkCallWithCustomHandling(viewLifecycleScope, ::login)
        }

        binding.findPassword.setOnDebounceClickListener {
            findNavController().navigateSafely(
                R.id.action_loginPasswordFragment_to_loginPasswordFindFragment,
            )
        }
    }

    private suspend fun login() {
        // The password is read from the field at call time, so it always matches what is currently
        // typed.
        val pw = binding.userPassword.text.toString()
        when(val res = authRepo.login(LoginInfo(args.loginEmail, pw))) {
            is NetworkResponse.Success -> {
                (activity as? AuthActivity)?.syncUserInfoThenMoveToMain(res.data)
            }
            is NetworkResponse.ApiError -> {
                // Only the PASSWORD_FAIL code gets the inline alert; any other API error code
                // falls back to the popup.
                if(res.code == ApiCode.PASSWORD_FAIL.code) {
                    binding.alertTextState.visibility = View.VISIBLE
                } else {
                    showNetworkFailPopUp("이메일 로그인 실패! => " + res.toString())
                }
            }
            else -> {
                // Any other response variant shows the popup with the response's string form
                // appended.
                showNetworkFailPopUp("이메일 로그인 실패! => " + res.toString())
            }
        }
    }

    companion object{
        /**
         * Minimum password length that enables the next button.
         */
        const val PASSWORD_MIN_LENGTH = 6
    }
}
