/*
 * Runs the login screen, which offers email, Google and Kakao sign-in and loops a falling-emoji
 * animation behind the buttons. The email button only navigates to a separate email login screen.
 * The Google path starts the sign-in activity and gets its result back in onActivityResult, and
 * the Kakao path logs in through the Kakao SDK and then fetches the user profile. Both social
 * paths end in loginSocial with an email, which asks authRepo for a social login. On success the
 * access token goes to AuthActivity; a NO_EMAIL_EXIST error leads to nickname sign-up, and any
 * other result shows a failure popup.
 */
package com.velvavo.mojito.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import com.velvavo.mojito.AuthActivity
import com.velvavo.mojito.R
import com.velvavo.mojito.base.StartFragment
import com.velvavo.mojito.common.network.model.ApiCode
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.SocialLoginInfo
import com.velvavo.mojito.common.utils.extensions.dropEmojiAnimation
import com.velvavo.mojito.common.utils.extensions.launchNetworkCallWithCustomHandling
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.screenHeight
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentLoginBinding
import com.velvavo.mojito.splash.tutorial.TutorialContentFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.transition.MaterialElevationScale
import com.kakao.sdk.auth.LoginClient
import com.kakao.sdk.auth.model.AuthType
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LoginFragment : StartFragment() {

    /**
     * Assigned in onCreateView, and initBinding and the animation loop read it, so they depend on
     * the view having been created first.
     */
    private var binding by viewBinding<FragmentLoginBinding>()
    /**
     * Resolved through Koin; only loginSocial uses it.
     */
    private val authRepo by inject<AuthRepository>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Does nothing when the host is not an AuthActivity or has no support action bar.
     */
    override fun initToolbar() {
        (activity as? AuthActivity)?.supportActionBar?.run {
            setDisplayShowHomeEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            hide()
        }
    }

    override fun initBinding() {

        // The loop never ends by itself and stops only when viewLifecycleScope is cancelled. Each
        // pass drops one emoji, then waits DROP_EMOJI_CREATION_DELAY before the next one.
        viewLifecycleScope.launch {
            while (true) {
                binding.run {
                    innerContent.dropEmojiAnimation(icMojito, true, true)
                }
                delay(TutorialContentFragment.DROP_EMOJI_CREATION_DELAY)
            }
        }

        binding.run {
            spaceBetween.run {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    // The spacer is one tenth of the screen height, truncated with toInt; for
                    // example, a 2400 px screen gives 240.
                    height = (context.screenHeight / 10).toInt()
                }
            }

            // All three buttons go through login, which dispatches on LoginType.
            loginEmail.setOnDebounceClickListener {
                login(LoginType.NORMAL)
            }

            loginGoogle.setOnDebounceClickListener {
                login(LoginType.GOOGLE)
            }

            loginKakao.setOnDebounceClickListener {
                login(LoginType.KAKAO)
            }

        }
    }


    private fun login(loginType: LoginType) {
        when (loginType) {
            LoginType.KAKAO -> {
                loginKakao()
            }
            LoginType.GOOGLE -> {
                loginGoogle()
            }
            LoginType.NORMAL -> {
                loginEmail()
            }
        }
    }

    /**
     * Email is requested because handleGoogleLoginResult needs the account email. The intent is
     * started from the fragment, not the activity, so the result comes back to this fragment's
     * onActivityResult under LOG_IN_GOOGLE. That method also hides the loading view shown here.
     */
    private fun loginGoogle() {
        (activity as? AuthActivity)?.run {
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
                .let { gso ->
                    GoogleSignIn.getClient(this, gso).run {
                        showLoadingView()
                        this@LoginFragment.startActivityForResult(signInIntent, LOG_IN_GOOGLE)
                    }
                }
        }
    }

    /**
     * The SDK callback is the only place that hides this loading view; the profile request in
     * loginKakaoWithEmail then shows its own.
     */
    private fun loginKakao() {
        (activity as? AuthActivity)?.showLoadingView()
        val context: Context = context ?: return

        // 로그인 공통 callback 구성
        val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            (activity as? AuthActivity)?.hideLoadingView()
            if (error != null || token == null) {
                showNetworkFailPopUp("KAKAO 로그인 실패!", error)
            } else {
                // The token itself is not passed on; a successful login only unlocks the profile
                // request, which supplies the email.
                loginKakaoWithEmail()
            }
        }

        // 카카오톡 설치 여부 확인
        if (LoginClient.instance.isKakaoTalkLoginAvailable(context)) {
            // 카카오톡으로 로그인 시도
            LoginClient.instance.loginWithKakaoTalk(context, callback = callback)
        } else {
            // 카카오계정으로 로그인 시도
            LoginClient.instance.loginWithKakaoAccount(
                context,
                authType = AuthType.REAUTHENTICATE,
                callback = callback
            )
        }
    }

    private fun loginEmail() {
        // The transitions are set before navigating, so this fragment scales out over 300 ms on
        // exit and scales back in when the user returns.
        exitTransition = MaterialElevationScale(false).apply {
            duration = 300
        }
        reenterTransition = MaterialElevationScale(true).apply {
            duration = 300
        }
        findNavController().navigateSafely(R.id.action_loginFragment_to_loginEmailFragment)
    }

    private fun loginKakaoWithEmail() {
        (activity as? AuthActivity)?.showLoadingView()

        // The callback hides the loading view first, then handles three cases: a request error, a
        // missing user, or a user whose Kakao account email is sent to loginSocial.
        UserApiClient.instance.me { user, error ->
            (activity as? AuthActivity)?.hideLoadingView()
            if (error != null) {
                showNetworkFailPopUp(getString(R.string.fail_kakao_login), error)
            } else if (user == null) {
                // In this branch error is known to be null, so the popup receives no throwable.
                showNetworkFailPopUp(
                    getString(R.string.fail_kakao_login) + "(user is null)",
                    error
                )
            } else {
                try {
                    (activity as? AuthActivity)?.run {
                        // On failure or API error the callbacks only hide the loading view.
                        launchNetworkCallWithCustomHandling(
                            viewLifecycleScope,
                            networkCall = {
                                loginSocial(user.kakaoAccount!!.email!!, LoginType.KAKAO.name)
                            },
                            failureCall = {
                                this.hideLoadingView()
                            },
                            apiErrorCall = {
                                this.hideLoadingView()
                            }
                        )
                    }
                } catch (e: Exception) {
                    showNetworkFailPopUp("KAKAO 로그인 실패!", e)
                }
            }
        }
    }


    /**
     * Hides the loading view for every request code, but only LOG_IN_GOOGLE results are processed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (activity as? AuthActivity)?.hideLoadingView()

        when (requestCode) {
            LOG_IN_GOOGLE -> {
                // getSignedInAccountFromIntent wraps the returned data, which may be null, in a
                // Task that is read right away.
                handleGoogleLoginResult(GoogleSignIn.getSignedInAccountFromIntent(data))
            }
        }
    }

    private fun handleGoogleLoginResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. A null account
            // or email throws NullPointerException through the double-bang operators. Both are
            // caught below and shown as a popup.
            val loginEmail = completedTask.getResult(ApiException::class.java)!!.email!!
            (activity as AuthActivity).run {
                launchNetworkCallWithCustomHandling(
                    viewLifecycleScope,
                    networkCall = {
                        loginSocial(loginEmail, LoginType.GOOGLE.name)
                    },
                    failureCall = {
                        this.hideLoadingView()
                    },
                    apiErrorCall = {
                        this.hideLoadingView()
                    }
                )
            }
        } catch (e: Exception) {
            showNetworkFailPopUp("GOOGLE 로그인 실패!", e)
        }

    }

    /**
     * Shows the loading view on entry and hides it after the when, so all three branches end with
     * it hidden. loginType is the enum name, for example "GOOGLE".
     */
    suspend fun loginSocial(loginEmail: String, loginType: String) {
        (activity as? AuthActivity)?.showLoadingView()
        authRepo.socialLogin(SocialLoginInfo(loginType, loginEmail)).run {
            when {
                // The access token goes to the activity, which syncs user info and moves on to the
                // main screen.
                this is NetworkResponse.Success -> {
                    (activity as? AuthActivity)?.syncUserInfoThenMoveToMain(this.data.accessToken)
                }
                // The server has no account for this email, so the login type and email are passed
                // as navigation arguments to the nickname sign-up screen.
                this is NetworkResponse.ApiError && this.code == ApiCode.NO_EMAIL_EXIST.code -> {
                    exitTransition = MaterialElevationScale(false).apply {
                        duration = 300
                    }
                    reenterTransition = MaterialElevationScale(true).apply {
                        duration = 300
                    }

                    findNavController().navigateSafely(
                        LoginFragmentDirections.actionLoginFragmentToSignUpNicknameFragment(
                            loginType,
                            loginEmail
                        )
                    )
                }
                else -> {
                    // Every other response, including other API codes, is reported using the
                    // response's toString.
                    showNetworkFailPopUp("$loginType 로그인 실패(모지또 API)! => $this")
                }
            }
        }
        (activity as? AuthActivity)?.hideLoadingView()
    }

    companion object {
        /**
         * Matched in onActivityResult; the value fits in the lower 16 bits, which
         * Fragment.startActivityForResult requires of request codes.
         */
        private const val LOG_IN_GOOGLE = 37671
    }

}
