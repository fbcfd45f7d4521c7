/*
 * Second step of email sign-up, with two password fields that are validated on every edit. Each
 * edit shows or hides the highlight bars and warnings and enables the host activity's next button
 * only when the password is long enough and both fields match. The next button, or IME Next on the
 * confirm field while the button is enabled, moves to the nickname screen with type NORMAL, the
 * email from the navigation arguments and the typed password. onCreateView creates the binding
 * that every other method reads, and onResume resets both fields and the button each time the
 * screen returns.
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
import com.velvavo.mojito.common.utils.extensions.focusAndShowKeyboard
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.FragmentSignUpPasswordBinding

class SignUpPasswordFragment : AuthBaseFragment() {

    private var binding by viewBinding<FragmentSignUpPasswordBinding>()
    /**
     * loginEmail from these arguments is forwarded unchanged by both navigation paths.
     */
    private val args: SignUpPasswordFragmentArgs by navArgs()

    override fun initToolbar() {
        (activity as? AuthActivity)?.changeToolbarText(getString(R.string.title_sing_up))
    }

    override fun initBinding() {
        binding.userNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // ignored
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // ignored
            }

            // Editing the password re-checks the confirm field too, because a change here can
            // create or break a match.
            override fun afterTextChanged(it: Editable?) {
                val userNewPassword = (it ?: "").toString()
                val userNewPasswordConfirm = binding.userNewPasswordConfirm.text.toString()

                binding.edittextHighlightBar.visibility =
                    if (userNewPassword.isNotEmpty()) View.VISIBLE else View.GONE
                // The short-password warning shows only for a non-empty password below
                // LoginPasswordFragment.PASSWORD_MIN_LENGTH, so an empty field hides it.
                binding.alertTextState.visibility =
                    if (userNewPassword.isNotEmpty() && userNewPassword.length < LoginPasswordFragment.PASSWORD_MIN_LENGTH) View.VISIBLE else View.GONE
                // The mismatch warning needs both fields non-empty; e.g. password "abc" with
                // confirm "" shows nothing, and with confirm "abd" it shows.
                binding.alertTextStateSecond.visibility =
                    if (userNewPassword.isNotEmpty()
                            && userNewPasswordConfirm.isNotEmpty()
                            && userNewPassword != userNewPasswordConfirm
                    ) View.VISIBLE else View.GONE
                (activity as? AuthActivity)?.changeNextButtonState(userNewPassword.length >= LoginPasswordFragment.PASSWORD_MIN_LENGTH && userNewPassword == userNewPasswordConfirm)
            }
        })
        binding.userNewPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // ignored
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // ignored
            }

            // This mirror watcher checks only the mismatch, and it shows the warning when confirm
            // is non-empty and differs even if the password field is empty.
            override fun afterTextChanged(it: Editable?) {
                val userNewPasswordConfirm = (it ?: "").toString()
                val userNewPassword = binding.userNewPassword.text.toString()

                binding.edittextHighlightBarSecond.visibility =
                    if (userNewPasswordConfirm.isNotEmpty()) View.VISIBLE else View.GONE
                binding.alertTextStateSecond.visibility =
                    if (userNewPasswordConfirm.isNotEmpty()
                            && userNewPasswordConfirm != userNewPassword
                    ) View.VISIBLE else View.GONE
                (activity as? AuthActivity)?.changeNextButtonState(userNewPassword.length >= LoginPasswordFragment.PASSWORD_MIN_LENGTH && userNewPasswordConfirm == userNewPassword)
            }
        })
        // IME Next navigates only while the activity reports the next button as enabled; returning
        // true consumes the action, and returning false leaves it to default handling.
        binding.userNewPasswordConfirm.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_NEXT) {
                val isNextButtonEnable = (activity as? AuthActivity)?.isNextButtonEnable()
                return@setOnEditorActionListener if (isNextButtonEnable.isTrue()) {
                    findNavController().navigateSafely(
                        SignUpPasswordFragmentDirections.actionSignUpPasswordFragmentToSignUpNicknameFragment(
                            LoginType.NORMAL.name,
                            args.loginEmail,
                            binding.userNewPassword.text.toString()
                        )
                    )
                    true
                } else false
            }
            // Any other editor action is left unhandled.
            false
        }
        (activity as? AuthActivity)?.changeNextButtonListener {
            findNavController().navigateSafely(
                SignUpPasswordFragmentDirections.actionSignUpPasswordFragmentToSignUpNicknameFragment(
                    LoginType.NORMAL.name,
                    args.loginEmail,
                    binding.userNewPassword.text.toString()
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, before anything else reads it.
        binding = FragmentSignUpPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? AuthActivity)?.changeNextButtonState(false)
        binding.userNewPassword.text?.clear()
        binding.userNewPassword.focusAndShowKeyboard()
        binding.userNewPasswordConfirm.text?.clear()
    }
}
