/*
 * Collects a nickname as the last sign-up step, then registers the user and logs them in. When the
 * fragment resumes, the field is cleared and the activity's next button is disabled. A text
 * watcher turns the button back on once text is entered. Either the keyboard's done action or the
 * activity's next button launches signUp in the view lifecycle scope. signUp branches on the login
 * type from the navigation arguments: email sign-up then email login, or social sign-up then
 * social login. On success the token goes to AuthActivity, and any other response shows a failure
 * popup with the result.
 */
package com.velvavo.mojito.auth

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.transition.Slide
import com.velvavo.mojito.AuthActivity
import com.velvavo.mojito.R
import com.velvavo.mojito.common.network.model.AccessToken
import com.velvavo.mojito.common.network.model.LoginInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.SignUpInfo
import com.velvavo.mojito.common.network.model.SocialLoginInfo
import com.velvavo.mojito.common.network.model.SocialSignUpInfo
import com.velvavo.mojito.common.utils.OnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.focusAndShowKeyboard
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.common.utils.extensions.launchNetworkCallWithCustomHandling
import com.velvavo.mojito.common.utils.extensions.makeLinks
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.FragmentSignUpNicknameBinding
import com.google.android.material.transition.MaterialContainerTransform

class SignUpNicknameFragment : AuthBaseFragment() {
    /**
     * Assigned in onCreateView, so anything that reads binding must run after the view is created.
     */
    private var binding: FragmentSignUpNicknameBinding by viewBinding()
    /**
     * Supplies loginType (compared against LoginType names), loginEmail and loginPassword for the
     * sign-up and login requests.
     */
    private val args: SignUpNicknameFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignUpNicknameBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every return to the foreground. It disables next, then empties the field so a
     * nickname from an earlier visit is not resubmitted. Next stays off until the watcher sees new
     * input.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AuthActivity)?.changeNextButtonState(false)
        binding.userNickname.apply {
            this.text?.clear()
            this.focusAndShowKeyboard()
        }
    }

    override fun initToolbar() {
        (activity as? AuthActivity)?.changeToolbarText(getString(R.string.title_sing_up))
        // Only non-NORMAL login types get the X drawable as the up indicator and a shown action
        // bar. The NORMAL flow leaves the toolbar as the activity set it.
        if (args.loginType != LoginType.NORMAL.name) {
            val customIconDrawable = (activity as? AppCompatActivity)?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_x_icon)
            }
            (activity as? AppCompatActivity)?.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(customIconDrawable)
                show()
            }
        }
    }

    override fun initBinding() {
        enterTransition = MaterialContainerTransform().apply {
            duration = 300L
            scrimColor = Color.TRANSPARENT
            containerColor =
                ContextCompat.getColor(binding.root.context, R.color.mojito_gray8)
        }
        returnTransition = Slide().apply {
            duration = 225L
            addTarget(binding.container)
        }
        binding.userNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // A null Editable counts as length 0, so next is enabled only for at least one
            // character.
            override fun afterTextChanged(s: Editable?) {
                (activity as? AuthActivity)?.changeNextButtonState((s?.toString()?.length ?: 0) > 0)
            }
        })
        binding.userNickname.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Done triggers sign-up only while next is enabled, so an empty field does
                    // nothing. Returning false lets the keyboard handle the action in its default
                    // way.
                    if ((activity as? AuthActivity)?.isNextButtonEnable() == true) {
                        viewLifecycleScope.launchNetworkCallWithCustomHandling(::signUp)
                        true
                    } else false
                }
                else -> {
                    false
                }
            }
        }
        (activity as? AuthActivity)?.changeNextButtonListener {
            viewLifecycleScope.launchNetworkCallWithCustomHandling(::signUp)
        }
        binding.privacyPolicyText.makeLinks(
            Pair(getString(R.string.privacy_policy), OnDebounceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link))))
            }),
            Pair(getString(R.string.terms_of_service), OnDebounceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_service_link))))
            })
        )
    }

    /**
     * Shows the loading view once here. Each sign-up branch hides it after its own call, and the
     * login step shows it again.
     */
    private suspend fun signUp() {
        (activity as? AuthActivity)?.showLoadingView()
        // loginType is a String, so it is compared with the enum's name rather than the enum
        // value.
        if (args.loginType == LoginType.NORMAL.name) {
            signUpEmail()
        } else {
            socialSignUp()
        }
    }

    private suspend fun signUpEmail() {
        // Combines the typed nickname with the email and password passed in from the earlier
        // screen.
        val result = authRepo.signUp(
            SignUpInfo(
                args.loginEmail,
                binding.userNickname.text.toString(),
                args.loginPassword
            )
        )
        (activity as? AuthActivity)?.hideLoadingView()
        // Only a Success response proceeds to login with the same credentials. Every other
        // response shows a popup that includes the response's text.
        when (result) {
            is NetworkResponse.Success -> { loginEmail() }
            else -> { showNetworkFailPopUp( "이메일 가입 실패! => $result") }
        }
    }

    private suspend fun loginEmail() {
        (activity as? AuthActivity)?.showLoadingView()
        val result = authRepo.login(
            LoginInfo(
                args.loginEmail,
                args.loginPassword
            )
        )
        (activity as? AuthActivity)?.hideLoadingView()
        // On success, the whole response data is passed to the activity. socialLogin instead
        // passes result.data.accessToken.
        when (result) {
            is NetworkResponse.Success -> {
                (activity as? AuthActivity)?.syncUserInfoThenMoveToMain(result.data)
            }
            else -> { showNetworkFailPopUp( "이메일 로그인 실패! => $result") }
        }
    }

    private suspend fun socialSignUp() {
        // No password is sent. The login type string becomes memberType, and the typed nickname
        // goes with the social email.
        val result = authRepo.socialSignUp(
            SocialSignUpInfo(
                memberType = args.loginType,
                nickname = binding.userNickname.text.toString(),
                socialEmail = args.loginEmail
            )
        )
        (activity as? AuthActivity)?.hideLoadingView()
        when (result) {
            is NetworkResponse.Success -> { socialLogin() }
            else -> { showNetworkFailPopUp( "${args.loginType} 가입 실패! => $result") }
        }
    }

    private suspend fun socialLogin() {
        (activity as? AuthActivity)?.showLoadingView()
        // The social login request carries only the login type and email, with no nickname or
        // password.
        val result = authRepo.socialLogin(
            SocialLoginInfo(
                args.loginType,
                args.loginEmail
            )
        )
        (activity as? AuthActivity)?.hideLoadingView()
        // On success, only the accessToken field of the response data reaches the activity.
        // Failures name the login type in the popup text.
        when (result) {
            is NetworkResponse.Success -> {
                (activity as? AuthActivity)?.syncUserInfoThenMoveToMain(result.data.accessToken)
            }
            else -> { showNetworkFailPopUp( "${args.loginType} 로그인 실패! => $result") }
        }
    }
}
