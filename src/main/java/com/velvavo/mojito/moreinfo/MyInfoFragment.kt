/*
 * Shows the signed-in user's account screen from the user info stored in MojitoApp.prefs, and
 * wires each row to navigation, an external link or a confirm dialog. Logout and withdraw run
 * through CommonYesNoDialogFragment, whose yes callback is attached when the dialog is created and
 * attached again in onCreate after recreation. Withdraw unlinks Kakao when needed, calls the
 * withdraw API, then logs out. Logout signs out of the Kakao or Google SDK, then doLogoutLocal
 * clears daily records and prefs and restarts into AuthActivity. argsConsumed stops the
 * navigation-argument snackbars from showing more than once.
 */
package com.velvavo.mojito.moreinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velvavo.mojito.AuthActivity
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.auth.LoginType
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.db.MojitoDatabase
import com.velvavo.mojito.common.network.client.MojitoMainApiClient
import com.velvavo.mojito.common.network.model.ApiCode
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.ui.CommonYesNoDialogFragment
import com.velvavo.mojito.common.utils.extensions.createIntent
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.startSnackbarAnimation
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentMyInfoBinding
import com.velvavo.mojito.gold.MojitoGoldDialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.kakao.sdk.user.UserApiClient
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MyInfoFragment : BaseFragment() {

    private var binding: FragmentMyInfoBinding by viewBinding<FragmentMyInfoBinding>()

    /**
     * The DAOs and the prefs logout are used only by doLogoutLocal to drop the daily ShakeIt and
     * cocktail rows on logout.
     */
    private val shakeItDao = MojitoDatabase.instance.shakeItDao()
    private val cocktailDao = MojitoDatabase.instance.cocktailDao()

    /**
     * Injected lazily through Koin and used only by doWithdraw.
     */
    private val mojitoApiClient by inject<MojitoMainApiClient>()

    private var argsConsumed = false // args 로 인한 스낵바를 이미 보여줬는지 여부
    /**
     * The two flags are read in initBinding to choose which confirmation snackbar to show after
     * returning from the nickname or password screens.
     */
    private val args by navArgs<MyInfoFragmentArgs>()

    override fun initToolbar() {
        (activity as? MainActivity)?.changeToolbarTextAsCustomString(getString(R.string.my_info))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on recreation: a restored dialog loses its onYesClick lambda, so it is found by the
        // same tag given to showDialog and the callback is set again.
        if (savedInstanceState != null) {
            (parentFragmentManager.findFragmentByTag(TAG_LOGOUT_NO_YES_DIALOG) as? CommonYesNoDialogFragment)?.let {
                setClickListenersForLogout(it)
            }
            (parentFragmentManager.findFragmentByTag(TAG_MEMBER_WITHDRAW_YES_NO_DIALOG) as? CommonYesNoDialogFragment)?.let {
                setClickListenersForWithdraw(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        argsConsumed = true // 뷰가 다시 만들어질 때 스낵바가 다시 뜨지 않도록 함
    }

    override fun initBinding() {
        // When no user info is stored, nothing is bound and no row gets a click listener.
        MojitoApp.prefs.userInfo?.let { userInfo ->
            binding.loginInfo.setHtmlText(
                getString(
                    R.string.my_login_info,
                    getString(userInfo.loginType.typeName),
                    userInfo.memberEmail
                )
            )

            binding.goldContainer.visibility = if (userInfo.isPaid) View.VISIBLE else View.GONE

            binding.goldContainer.let { container ->
                container.visibility = if (userInfo.isPaid) View.VISIBLE else View.GONE

                // Uses a debounced listener, so quick repeated taps should not stack several
                // dialogs.
                container.setOnDebounceClickListener {
                    showDialog(TAG_MOJITO_GOLD_DIALOG) { MojitoGoldDialogFragment.newInstance() }
                }
            }

            binding.nicknameText.text = userInfo.nickname
            binding.changeNicknameContainer.setOnDebounceClickListener {
                findNavController().navigateSafely(R.id.action_myInfoFragment_to_changeNicknameFragment)
            }

            binding.changePasswordContainer.let {
                // Only NORMAL logins have a password here, so the row is hidden for Kakao and
                // Google accounts.
                it.visibility = if (userInfo.loginType == LoginType.NORMAL) View.VISIBLE else View.GONE

                it.setOnDebounceClickListener {
                    findNavController().navigateSafely(R.id.action_myInfoFragment_to_changePasswordFragment)
                }
            }

            binding.privacyPolicyContainer.setOnDebounceClickListener {
                // Opens the string resource as a URI in any activity that handles ACTION_VIEW.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link))))
            }

            binding.termsOfServiceContainer.setOnDebounceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_service_link))))
            }

            binding.logoutContainer.setOnDebounceClickListener {
                showDialog(TAG_LOGOUT_NO_YES_DIALOG) {
                    // The dialog is built only inside the showDialog factory, and also() attaches
                    // the logout callback before it is returned.
                    CommonYesNoDialogFragment.newInstance(
                        getString(R.string.ask_logout),
                        getString(R.string.notice_removal_of_no_shake_it),
                        true
                    ).also(::setClickListenersForLogout)
                }
            }

            binding.withdrawMemberContainer.setOnDebounceClickListener {
                showDialog(TAG_MEMBER_WITHDRAW_YES_NO_DIALOG) {
                    CommonYesNoDialogFragment.newInstance(
                        getString(R.string.ask_withdraw),
                        getString(R.string.notice_removal_of_record)
                    ).also(::setClickListenersForWithdraw)
                }
            }

            // If both flags were true, both blocks would run and the password text would replace
            // the nickname text on the same snackbar view.
            if (args.isFromNicknameChange && !argsConsumed) {
                binding.snackbar.let {
                    it.text = getString(R.string.changed_nickname)
                    it.startSnackbarAnimation(R.dimen.snackbar_height)
                }
            }

            if (args.isFromPasswordChange && !argsConsumed) {
                binding.snackbar.let {
                    it.text = getString(R.string.changed_password)
                    it.startSnackbarAnimation(R.dimen.snackbar_height)
                }
            }
        }
    }

    /**
     * fromWithdraw matters only for Kakao; Google logins always sign out through the SDK, and any
     * other type, or missing user info, logs out locally.
     */
    private fun doLogout(fromWithdraw: Boolean) {
        when (MojitoApp.prefs.userInfo?.loginType) {
            LoginType.KAKAO -> {
                if (fromWithdraw) doLogoutLocal() // 탈퇴시에는 이미 카카오 연결끊기가 되어 있으므로 로컬 로그아웃만 함
                else logoutKakao()
            }
            LoginType.GOOGLE -> logoutGoogle()
            else -> {
                doLogoutLocal()
            }
        }
    }

    private fun doLogoutLocal() {
        // Runs in the view lifecycle scope, so the work is cancelled if the view is destroyed
        // before it ends.
        viewLifecycleScope.launch {
            // The activity is captured before the suspend DAO calls because prefs.logOut needs it
            // and the fragment may detach during them.
            val activity = activity ?: return@launch

            shakeItDao.deleteAllDailyShakeIt()
            cocktailDao.deleteAllDailyCocktail()
            // Prefs are cleared only after both deletes finish, so a failed delete leaves the user
            // still logged in.
            MojitoApp.prefs.logOut(activity)

            this@MyInfoFragment.activity?.let {
                it.startActivity(it.createIntent(AuthActivity::class.java))
            }

            // Finishing the host activity removes this screen from the back stack, so Back cannot
            // return to it after logout.
            this@MyInfoFragment.activity?.finish()
        }
    }

    private fun doWithdraw() {
        viewLifecycleScope.launch {
            // Any response other than Success or ApiError falls to the else branch and only shows
            // an error popup.
            when (val response = mojitoApiClient.withdraw()) {
                is NetworkResponse.Success -> {
                    doLogout(true)
                }

                is NetworkResponse.ApiError -> {
                    // An ApiError with the UNKNOWN_SYSTEM_ERROR code also proceeds to a local
                    // logout, the same as Success; every other code keeps the user logged in.
                    if (response.code == ApiCode.UNKNOWN_SYSTEM_ERROR.code) {
                        doLogout(true)
                    } else {
                        showNetworkFailPopUp("회원탈퇴 실패! => $response")
                    }
                }

                else -> {
                    showNetworkFailPopUp("회원탈퇴 실패! => $response")
                }
            }
        }
    }

    // 카카오 로그아웃
    private fun logoutKakao() {
        // Runs asynchronously, and only a null throwable continues to the local logout.
        UserApiClient.instance.logout { throwable ->
            if (throwable != null) showNetworkFailPopUp("KAKAO 로그아웃 실패!", throwable)
            else doLogoutLocal()
        }
    }

    // 구글 로그아웃
    private fun logoutGoogle() {
        // Returns without logging out if the fragment is already detached.
        val activity = activity ?: return

        // The client is built with the DEFAULT_SIGN_IN options plus email, and signOut is called
        // on it.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)

        mGoogleSignInClient.signOut()
            .addOnFailureListener { e ->
                showNetworkFailPopUp("GOOGLE 로그아웃 실패!", e)
            }.addOnSuccessListener {
                // The local logout runs only after the Google sign-out succeeds, so a failure
                // leaves prefs and data untouched.
                doLogoutLocal()
            }
    }

    /**
     * Yes starts a normal logout with fromWithdraw false, so Kakao users also go through the SDK
     * logout.
     */
    private fun setClickListenersForLogout(dialog: CommonYesNoDialogFragment) {
        dialog.onYesClick = {
            doLogout(false)
        }
    }

    private fun setClickListenersForWithdraw(dialog: CommonYesNoDialogFragment) {
        dialog.onYesClick = {
            when (MojitoApp.prefs.userInfo?.loginType) {
                LoginType.KAKAO -> {
                    // For Kakao, the account is unlinked before the server withdraw, and an unlink
                    // error stops the flow before any API call.
                    UserApiClient.instance.unlink { error ->
                        if (error != null) showNetworkFailPopUp("KAKAO 연결끊기 실패!", error)
                        else doWithdraw()
                    }
                }
                else -> {
                    doWithdraw()
                }
            }
        }
    }

    companion object {
        // DialogFragments
        private const val TAG_LOGOUT_NO_YES_DIALOG = "logoutNoYesDialog"
        private const val TAG_MOJITO_GOLD_DIALOG = "mojitoGoldDialog"
        private const val TAG_MEMBER_WITHDRAW_YES_NO_DIALOG = "memberWithdrawYesNoDialog"
    }

}
