/*
 * Creates members on the test backend through the app's MojitoAuthApiClient from Koin, and marks
 * them as logged in the way the app does, by storing the access token and the fetched user info in
 * MojitoApp.prefs. Both email and kakao end in keep; kakao first runs LoginClient's Kakao login
 * with KakaoStandIn's email set. openMoreInfo starts MainActivity and opens the more-info
 * destination. waitAt and screen let tests wait on, and read, whichever fragment the nav host
 * shows.
 */
package com.velvavo.mojito.moreinfo

import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.kakao.sdk.auth.LoginClient
import com.kakao.sdk.common.KakaoStandIn
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.TestSupport
import com.velvavo.mojito.common.network.client.MojitoAuthApiClient
import com.velvavo.mojito.common.network.model.LoginInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.SignUpInfo
import com.velvavo.mojito.common.network.model.SocialLoginInfo
import com.velvavo.mojito.common.network.model.SocialSignUpInfo
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Members made on the backend replacement and logged in as the app keeps them (token and user info in prefs). */
object Members {
    /**
     * A getter, so each access touches TestSupport.backend first and then fetches the client from
     * Koin. let discards the backend value.
     */
    val auth get() = TestSupport.backend.let { GlobalContext.get().get<MojitoAuthApiClient>() }

    /**
     * The sign-up result is ignored, so an address that is already registered still logs in if the
     * password matches. A failed login throws ClassCastException. Returns the access token.
     */
    fun email(email: String, password: String = "secret1", nickname: String = "mint"): String = runBlocking {
        auth.signUp(SignUpInfo(email, nickname, password))
        keep((auth.login(LoginInfo(email, password)) as NetworkResponse.Success).data)
    }

    /** Signs in through the Kakao stand-in first, so the member has a Kakao session to log out or unlink. */
    fun kakao(email: String, nickname: String = "kiwi"): String {
        KakaoStandIn.email = email
        // The empty callback ignores the outcome; the call only sets up the Kakao session that the
        // logout and unlink tests later inspect.
        LoginClient.instance.loginWithKakaoAccount(RuntimeEnvironment.getApplication()) { _, _ -> }
        return runBlocking {
            auth.socialSignUp(SocialSignUpInfo("KAKAO", nickname, email))
            keep((auth.socialLogin(SocialLoginInfo("KAKAO", email)) as NetworkResponse.Success).data.accessToken)
        }
    }

    /**
     * Returns the token unchanged, after storing it and the user info fetched with it.
     */
    private suspend fun keep(token: String) = token.also {
        MojitoApp.prefs.accessToken = it
        MojitoApp.prefs.userInfo = (auth.getUserInfo(it) as NetworkResponse.Success).data
    }

    /**
     * Runs main-looper tasks due within ms. With the default 0, only tasks already due are run.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The main screen, then the more-info icon of its toolbar. */
    fun openMoreInfo(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): MainActivity {
        val activity = controller.setup().visible().get()
        idle()
        val toolbar = activity.findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        activity.waitAt(R.id.moreInfoFragment)
        return activity
    }

    fun MainActivity.waitAt(destination: Int) = TestSupport.waitFor {
        // Requiring isResumed as well as the destination id avoids reading views of a fragment
        // that is still being created.
        findNavController(R.id.nav_host_fragment).currentDestination?.id == destination && screen.isResumed
    }

    val MainActivity.screen: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
}
