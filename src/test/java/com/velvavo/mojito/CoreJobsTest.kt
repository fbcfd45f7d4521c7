/*
 * Drives the sign-in flows of the app end to end under Robolectric, against the backend that
 * TestSupport starts. Each test launches the package's launcher activity, which must be
 * AuthActivity, and walks its navigation graph through real fragments. The helpers chain together:
 * launch builds the activity, at waits until a destination is current and its fragment resumed,
 * view finds an id in that fragment first, and type and click act on what it finds. The main
 * looper is paused in setUp, so every wait goes through until, which advances the clock in 100 ms
 * steps and polls. Members are made beforehand through the app's own repositories, and
 * assertSynced checks that a login reached MainActivity with the member's two records marked as
 * shaken in Room.
 */
package com.velvavo.mojito

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kakao.sdk.common.KakaoStandIn
import com.velvavo.mojito.auth.AuthRepository
import com.velvavo.mojito.common.db.ShakeItDao
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.network.client.MojitoAuthApiClient
import com.velvavo.mojito.common.network.model.LoginInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.ShakeItEmoji
import com.velvavo.mojito.common.network.model.SignUpInfo
import com.velvavo.mojito.common.network.retrofit.MojitoCallAdapterFactory
import com.velvavo.mojito.common.network.retrofit.MojitoConverterFactory
import com.velvavo.mojito.main.MainRepository
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import retrofit2.Retrofit
import java.time.Duration

/** Jobs 1-7 and 25 from the launcher activity against the backend replacement (job 13: main.MainScreenTest). */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    /**
     * Reading the lazy backend here starts it once per JVM and sets the mojito.base.url property
     * before any test launches an activity.
     */
    private val backend = TestSupport.backend
    /**
     * A getter, so each use reads MojitoApp.prefs as it is at that moment instead of a value
     * captured when the test instance was built.
     */
    private val prefs get() = MojitoApp.prefs

    /** Frames wait for the clock; otherwise the login screen's endless emoji drops keep idle() running. */
    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    /**
     * Clears the Kakao email so a later test does not log in with it by accident, and stops the
     * global Koin context so it is not carried into the next test.
     */
    @After
    fun tearDown() {
        KakaoStandIn.email = null
        stopKoin()
    }

    // -- helpers --

    private fun until(done: () -> Boolean) {
        // The deadline is in wall-clock time because the awaited work also runs on background
        // threads, which the paused looper clock does not drive.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // idleFor moves the paused clock forward by 100 ms and runs whatever falls due, so
            // delayed posts make progress; idle() alone would only run tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // Gives background threads real time to post their results before the next check.
            Thread.sleep(20)
        }
    }

    /**
     * Resolves the launch intent the way the launcher would and asserts that it targets
     * AuthActivity; setup() then takes the activity through create, start, post-create, resume and
     * visible.
     */
    private fun launch(): AuthActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(AuthActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
    }

    /**
     * The fragment the nav host currently marks as primary, which is the screen on display; the !!
     * fails if none is set yet.
     */
    private fun AuthActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Both conditions are needed because the controller's destination changes before the new
     * fragment is resumed, and screen() can throw while the transaction is still pending, which
     * runCatching turns into false.
     */
    private fun AuthActivity.at(destination: Int) = until {
        findNavController(R.id.nav_host_fragment).currentDestination?.id == destination &&
            runCatching { screen().isResumed }.getOrDefault(false)
    }

    /**
     * Searches the current fragment's view first and falls back to the whole activity when the
     * fragment has no view with that id.
     */
    private fun AuthActivity.view(id: Int): View = screen().requireView().findViewById(id) ?: findViewById(id)

    private fun AuthActivity.type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
        // Idles after setText so any work posted in response to the text change has run before the
        // caller checks a view's state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun AuthActivity.click(id: Int) {
        // Real sleep so that consecutive clicks are spaced further apart than the listeners'
        // debounce window.
        Thread.sleep(300) // debounce of the click listeners
        view(id).performClick()
    }

    /**
     * Only peeks at the next started activity without consuming it, so until can poll it
     * repeatedly and the same check still works afterwards.
     */
    private fun Activity.startedMain(): Boolean =
        shadowOf(this).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    /** A member with two records in March 2024, made through the app's own repositories. */
    private fun member(email: String, password: String = "secret1"): String = runBlocking {
        // The token sits in prefs only while the two shakeIt calls run and is cleared afterwards,
        // so the app starts logged out unless the test sets the token again.
        val koin = GlobalContext.get()
        koin.get<AuthRepository>().signUp(SignUpInfo(email, email.substringBefore('@'), password))
        // The cast fails the test at once if login did not return a Success carrying a token.
        val token = (koin.get<AuthRepository>().login(LoginInfo(email, password)) as NetworkResponse.Success).data
        prefs.accessToken = token
        // One HAPPY emoji scored 2 on each of these two days; assertSynced checks for exactly
        // these days.
        for (day in listOf("20240301", "20240302")) {
            koin.get<MainRepository>().shakeIt(listOf(ShakeItEmoji(emojiId = EmojiType.HAPPY.emojiId, score = 2, yearMonth = "202403", yearMonthDay = day)))
        }
        prefs.accessToken = null
        token
    }

    /**
     * Waits for MainActivity to start, then checks that the launching activity is finishing, that
     * the stored user is this member, and that both days posted by member() are marked as shaken
     * in Room.
     */
    private fun assertSynced(activity: Activity, email: String) {
        until { activity.startedMain() }
        assertTrue(activity.isFinishing)
        assertEquals(email, prefs.userInfo!!.memberEmail)
        val dao = GlobalContext.get().get<ShakeItDao>()
        // This holds only for members made by member(); a member who signs up through the UI has
        // no such records, which is why job4, job6 and job7 check prefs instead.
        assertTrue(listOf("20240301", "20240302").all { dao.getDailyShakeItOnce(it)?.isShakeIt == true })
    }

    /**
     * Returns the same activity, so calls can be chained once the login screen is showing and
     * resumed.
     */
    private fun AuthActivity.toLogin(): AuthActivity = apply { at(R.id.loginFragment) }

    /**
     * The caller then waits for whichever screen the email leads to: the login password screen for
     * an existing member or the sign-up password screen for a new address.
     */
    private fun AuthActivity.toPassword(email: String): AuthActivity = apply {
        toLogin().click(R.id.login_email)
        at(R.id.loginEmailFragment)
        type(R.id.user_email, email)
        click(R.id.next_button)
    }

    // -- jobs --

    @Test
    fun job1_startGoesToTutorialLoginOrMain() {
        // Fresh prefs have tutorialShowed unset, so the first launch has to land on the tutorial.
        launch().at(R.id.tutorialFragment)

        prefs.tutorialShowed = true
        val login = launch().toLogin()
        // The first back press on the login screen leaves the activity running, and only the
        // second press finishes it.
        login.onBackPressed()
        assertFalse(login.isFinishing)
        login.onBackPressed()
        assertTrue(login.isFinishing)

        // With a token and the fetched user info already in prefs, the launch skips login and goes
        // straight to MainActivity.
        val token = member("start@test.example")
        prefs.accessToken = token
        prefs.userInfo = (runBlocking { GlobalContext.get().get<AuthRepository>().getUserInfo(token) } as NetworkResponse.Success).data
        assertSynced(launch(), "start@test.example")
    }

    @Test
    fun job2_tutorialPagesThenLogin() {
        val activity = launch()
        activity.at(R.id.tutorialFragment)
        // Three next presses move through the tutorial pages to login, and reaching login must
        // also set tutorialShowed.
        repeat(3) { activity.click(R.id.next_button) }
        activity.at(R.id.loginFragment)
        assertTrue(prefs.tutorialShowed)
    }

    @Test
    fun job3_emailLoginWithWrongPasswordFirst() {
        // The member has to exist so that the email leads to the login password screen rather than
        // to sign-up.
        member("login@test.example")
        prefs.tutorialShowed = true
        val activity = launch().toPassword("login@test.example")
        activity.at(R.id.loginPasswordFragment)
        activity.type(R.id.user_password, "wrong12")
        activity.click(R.id.next_button)
        // A wrong password shows the alert text and keeps the user on the password screen.
        until { activity.view(R.id.alert_text_state).visibility == View.VISIBLE }

        // The retry on the same screen, with the password that member() set, has to succeed.
        activity.type(R.id.user_password, "secret1")
        activity.click(R.id.next_button)
        assertSynced(activity, "login@test.example")
    }

    @Test
    fun job4_emailSignUp() {
        prefs.tutorialShowed = true
        val activity = launch().toPassword("new@test.example")
        activity.at(R.id.signUpPasswordFragment)
        activity.type(R.id.user_new_password, "short")
        activity.type(R.id.user_new_password_confirm, "short")
        assertFalse(activity.view(R.id.next_button).isEnabled) // under six characters
        activity.type(R.id.user_new_password, "secret2")
        activity.type(R.id.user_new_password_confirm, "secret2")
        activity.click(R.id.next_button)
        activity.at(R.id.signUpNicknameFragment)
        // Going back from the nickname step returns to the password step, where the typed
        // passwords have to be entered again.
        activity.onBackPressed()
        activity.at(R.id.signUpPasswordFragment)
        assertFalse(activity.view(R.id.next_button).isEnabled) // both fields cleared on return
        activity.type(R.id.user_new_password, "secret2")
        activity.type(R.id.user_new_password_confirm, "secret2")
        activity.click(R.id.next_button)
        activity.at(R.id.signUpNicknameFragment)
        activity.type(R.id.user_nickname, "newbie")
        activity.click(R.id.next_button)
        until { activity.startedMain() }
        // A UI sign-up has no records, so the test checks the nickname and email saved in prefs
        // instead of calling assertSynced.
        assertEquals("newbie" to "new@test.example", prefs.userInfo!!.nickname to prefs.userInfo!!.memberEmail)
    }

    @Test
    fun job5_findPasswordForUnknownThenKnownEmail() {
        // A known address is needed later, once the unknown one has been rejected.
        member("forgot@test.example")
        prefs.tutorialShowed = true
        val activity = launch().toPassword("forgot@test.example")
        activity.at(R.id.loginPasswordFragment)
        activity.click(R.id.find_password)
        activity.at(R.id.loginPasswordFindFragment)
        activity.type(R.id.user_email, "nobody@test.example")
        activity.click(R.id.next_button)
        // An address without an account shows the alert and stays on the find-password screen.
        until { activity.view(R.id.alert_non_exist_email).visibility == View.VISIBLE }

        activity.type(R.id.user_email, "forgot@test.example")
        activity.click(R.id.next_button)
        // For an existing account the flow returns to the email screen, where the email-sent
        // snackbar then appears.
        activity.at(R.id.loginEmailFragment)
        until { activity.view(R.id.snackbar_email_sent).visibility == View.VISIBLE }
    }

    @Test
    fun job6_kakaoSignUpThenLogin() {
        prefs.tutorialShowed = true
        // The address the Kakao login returns; since no member has it yet, the login leads to the
        // nickname step of sign-up.
        KakaoStandIn.email = "kakao@test.example"
        val activity = launch().toLogin()
        activity.click(R.id.login_kakao)
        activity.at(R.id.signUpNicknameFragment)
        activity.type(R.id.user_nickname, "kakaoer")
        activity.click(R.id.next_button)
        until { activity.startedMain() }
        assertEquals("KAKAO", prefs.userInfo!!.memberType.name)

        // Clearing the token sends the next launch to login; the Kakao address is now registered,
        // so the same button goes straight to MainActivity without a nickname step.
        prefs.accessToken = null
        val again = launch().toLogin()
        again.click(R.id.login_kakao)
        until { again.startedMain() }
    }

    @Test
    fun job7_googleSignUp() {
        prefs.tutorialShowed = true
        val activity = launch().toLogin()
        activity.click(R.id.login_google)
        // The Google button starts an activity for a result; the test answers that request itself
        // with an account stored under the extra key googleSignInAccount.
        val request = shadowOf(activity).peekNextStartedActivityForResult()!!.intent
        val account = GoogleSignInAccount.fromAccount(Account("google@test.example", "com.google"))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        activity.at(R.id.signUpNicknameFragment)
        activity.type(R.id.user_nickname, "googler")
        activity.click(R.id.next_button)
        until { activity.startedMain() }
        assertEquals("GOOGLE" to "googler", prefs.userInfo!!.memberType.name to prefs.userInfo!!.nickname)
    }

    @Test
    fun unreachableServerGivesNetworkError() = runBlocking {
        // Nothing listens on port 1 of the loopback address, so the connection fails and the call
        // adapter has to turn that failure into NetworkError instead of throwing.
        val client = Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
            .addCallAdapterFactory(MojitoCallAdapterFactory())
            .addConverterFactory(MojitoConverterFactory(jacksonObjectMapper()))
            .build().create(MojitoAuthApiClient::class.java)
        assertTrue(client.checkEmailExist("a@test.example") is NetworkResponse.NetworkError)
    }

    @Test
    fun job25_lockScreenShakesOnWrongPinThenUnlocks() {
        val token = member("lock@test.example")
        prefs.tutorialShowed = true
        prefs.accessToken = token
        prefs.userInfo = (runBlocking { GlobalContext.get().get<AuthRepository>().getUserInfo(token) } as NetworkResponse.Success).data
        // With a lock password set, the launch first starts the lock screen for a result before
        // going on to main.
        prefs.lockPassword = "1234"
        val activity = launch()
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // Robolectric does not start the requested activity on its own, so ScreenLockActivity is
        // built from the captured intent.
        val lock = Robolectric.buildActivity(ScreenLockActivity::class.java, request).setup().get()
        // Digit buttons are found by their resource names number_0 to number_9.
        fun pin(digits: String) = digits.forEach {
            lock.findViewById<View>(lock.resources.getIdentifier("number_$it", "id", lock.packageName)).performClick()
        }
        // A wrong four-digit PIN; the test waits for the fail animation to end, then checks that
        // the lock screen stays open and has set no result.
        pin("1235")
        until { !lock.isFailAnimOnGoing }
        assertFalse(lock.isFinishing)
        assertNull(shadowOf(lock).resultIntent)
        pin("1234")
        until { lock.isFinishing }
        // Hands the lock screen's result code and intent back to the launcher, which then has to
        // continue to MainActivity.
        shadowOf(activity).receiveResult(request, shadowOf(lock).resultCode, shadowOf(lock).resultIntent)
        assertSynced(activity, "lock@test.example")
    }
}
