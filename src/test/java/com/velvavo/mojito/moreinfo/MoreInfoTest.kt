/*
 * Runs the more-info area of MainActivity under Robolectric: profile, my info (nickname, password,
 * logout, withdrawal), settings, the lock screen, the daily alarm, and the about page. Each test
 * creates a logged-in member with Members and opens more-info. It then moves with go, which clicks
 * a view and waits for the destination and its resumed fragment. Views are read by binding
 * generated view-binding classes to the current screen's root, so each binding must match the
 * destination shown. Results are checked in prefs, Room, the shadowed AlarmManager and
 * NotificationManager, and on the backend.
 */
package com.velvavo.mojito.moreinfo

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.startup.InitializationProvider
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.kakao.sdk.common.KakaoStandIn
import com.velvavo.mojito.AuthActivity
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.ScreenLockActivity
import com.velvavo.mojito.TestSupport.waitFor
import com.velvavo.mojito.common.db.Emoji
import com.velvavo.mojito.common.db.MojitoDatabase
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.network.model.LoginInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.databinding.DialogCommonYesNoPopupBinding
import com.velvavo.mojito.databinding.FragmentAboutMojitoBinding
import com.velvavo.mojito.databinding.FragmentChangeNicknameBinding
import com.velvavo.mojito.databinding.FragmentChangePasswordBinding
import com.velvavo.mojito.databinding.FragmentMoreInfoBinding
import com.velvavo.mojito.databinding.FragmentMyInfoBinding
import com.velvavo.mojito.databinding.FragmentSettingBinding
import com.velvavo.mojito.moreinfo.Members.auth
import com.velvavo.mojito.moreinfo.Members.idle
import com.velvavo.mojito.moreinfo.Members.screen
import com.velvavo.mojito.moreinfo.Members.waitAt
import com.velvavo.mojito.moreinfo.push.MojitoPushChannel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Jobs 19-26 and 28 from the main screen's more-info icon, on members made on the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class MoreInfoTest {
    /**
     * These are getters, so each use reads the current application, prefs, and alarm shadow.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = MojitoApp.prefs
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @After
    fun tearDown() {
        KakaoStandIn.email = null
        stopKoin()
    }

    /**
     * Returns performClick's result after the wait. waitAt fails the test if the destination is
     * never reached.
     */
    private fun MainActivity.go(link: View, destination: Int) = link.performClick().also { waitAt(destination) }
    /**
     * The root view of the destination currently shown. requireView throws if that fragment has no
     * view.
     */
    private val MainActivity.view get() = screen.requireView()
    /**
     * Looked up from the whole activity, so it finds the next button of whatever screen is shown.
     */
    private val MainActivity.next get() = findViewById<View>(R.id.next_button)

    /**
     * Must be called while more-info is shown, because it binds the current root as
     * FragmentMoreInfoBinding before navigating.
     */
    private fun MainActivity.myInfo(): FragmentMyInfoBinding {
        go(FragmentMoreInfoBinding.bind(view).myInfo, R.id.myInfoFragment)
        return FragmentMyInfoBinding.bind(view)
    }

    private fun MainActivity.settings(): FragmentSettingBinding {
        go(FragmentMoreInfoBinding.bind(view).setting, R.id.settingFragment)
        return FragmentSettingBinding.bind(view)
    }

    private fun MainActivity.popup(tag: String) =
        DialogCommonYesNoPopupBinding.bind(screen.parentFragmentManager.findFragmentByTag(tag)!!.requireView())

    /**
     * nextStartedActivity removes the entry from the shadow's queue, so each call checks the
     * following launch.
     */
    private fun Activity.started(cls: Class<*>) = shadowOf(this).nextStartedActivity?.component?.className == cls.name

    @Test
    fun job19_moreInfoShowsMemberAndLinks() {
        Members.email("more@test.example", nickname = "minty")
        val activity = Members.openMoreInfo()
        val more = FragmentMoreInfoBinding.bind(activity.view)
        assertEquals("minty", more.nicknameText.text)
        // startGoldContainer is expected to be visible for a member who has not paid.
        assertTrue(more.startGoldContainer.isShown)
        for ((link, destination) in listOf(more.myInfo to R.id.myInfoFragment, more.setting to R.id.settingFragment,
                more.aboutMojito to R.id.aboutMojitoFragment)) {
            // Each link opens its screen, then back returns to more-info before the next link is
            // tried.
            activity.go(link, destination)
            activity.onBackPressed()
            activity.waitAt(R.id.moreInfoFragment)
        }
    }

    @Test
    fun job20_changeNicknameOfKakaoMember() {
        val token = Members.kakao("nick@test.example", nickname = "kiwi")
        val activity = Members.openMoreInfo()
        activity.go(activity.myInfo().changeNicknameContainer, R.id.changeNicknameFragment)
        val field = FragmentChangeNicknameBinding.bind(activity.view).userNickname
        assertEquals("kiwi", field.text.toString())
        // Next stays disabled while the field still holds the current nickname.
        assertFalse(activity.next.isEnabled)
        field.setText("kiwi2")
        activity.go(activity.next, R.id.myInfoFragment)
        // The new nickname must reach the backend, prefs, and the snackbar.
        assertEquals("kiwi2", runBlocking { (auth.getUserInfo(token) as NetworkResponse.Success).data.nickname })
        assertEquals("kiwi2", prefs.userInfo!!.nickname)
        assertEquals(app.getString(R.string.changed_nickname), FragmentMyInfoBinding.bind(activity.view).snackbar.text)
    }

    @Test
    fun job21_changePasswordAfterWrongCurrentOne() {
        Members.email("pass@test.example")
        val activity = Members.openMoreInfo()
        activity.go(activity.myInfo().changePasswordContainer, R.id.changePasswordFragment)
        val form = FragmentChangePasswordBinding.bind(activity.view)
        // Typing a character and clearing it makes the form handle a change whose final value is
        // empty.
        form.userNewPassword.setText("s")
        form.userNewPassword.setText("")
        assertFalse(activity.next.isEnabled) // both new fields empty
        form.userOriginPassword.setText("wrong12")
        form.userNewPassword.setText("secret2")
        form.userNewPasswordConfirm.setText("secret2")
        activity.next.performClick()
        // A wrong current password shows alertTextState1 and keeps the form open for another try.
        waitFor { form.alertTextState1.isShown }
        form.userOriginPassword.setText("secret1")
        Thread.sleep(300) // debounce of the next button
        activity.go(activity.next, R.id.myInfoFragment)
        // Logging in with the new password must now succeed on the backend.
        assertTrue(runBlocking { auth.login(LoginInfo("pass@test.example", "secret2")) } is NetworkResponse.Success)
        assertEquals(app.getString(R.string.changed_password), FragmentMyInfoBinding.bind(activity.view).snackbar.text)
    }

    @Test
    fun job22_logoutClearsRoomPrefsAndAlarm() {
        Members.email("out@test.example")
        val dao = MojitoDatabase.instance.shakeItDao()
        // A Room row and a daily alarm are created before logout, so that the test can check that
        // logout removes both.
        runBlocking { dao.increaseEmojiScores("20240301", listOf(Emoji(EmojiType.values()[0], 1))) }
        MojitoPushChannel.createDailyAlarm(app)
        val activity = Members.openMoreInfo()
        activity.myInfo().logoutContainer.performClick()
        idle()
        activity.popup("logoutNoYesDialog").popupNoBtn.performClick() // the no-yes popup: "yes" sits on the right
        waitFor { activity.isFinishing }
        assertTrue(activity.started(AuthActivity::class.java))
        // After logout, the Room row is gone, the member is logged out, and no daily alarm remains
        // either as a PendingIntent or in AlarmManager.
        assertNull(dao.getDailyShakeItOnce("20240301"))
        assertFalse(prefs.isLoggedIn())
        assertFalse(MojitoPushChannel.isEnabledOnAlarmManager(app, MojitoPushChannel.DAILY))
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun job23_withdrawKakaoMember() {
        val token = Members.kakao("bye@test.example")
        val activity = Members.openMoreInfo()
        activity.myInfo().withdrawMemberContainer.performClick()
        idle()
        activity.popup("memberWithdrawYesNoDialog").popupYesBtn.performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.started(AuthActivity::class.java))
        // Withdrawal clears the Kakao session token and deletes the member, so the old access
        // token now gets ApiError from the backend.
        assertNull(KakaoStandIn.token)
        assertTrue(runBlocking { auth.getUserInfo(token) } is NetworkResponse.ApiError)
        assertFalse(prefs.isLoggedIn())
    }

    @Test
    fun job24_eachSettingIsStored() {
        Members.email("set@test.example")
        prefs.lockPassword = "1234"
        val settings = Members.openMoreInfo().settings()
        settings.emojiNameSwitch.performClick()
        settings.emojiVibrationSwitch.performClick()
        // One click each turns both prefs off, so neither may still read true.
        assertFalse(prefs.showEmojiName || prefs.useEmojiVibration)
        settings.alarmSwitch.performClick()
        assertTrue(MojitoPushChannel.isAlarmEnabled(app, MojitoPushChannel.DAILY))
        settings.alarmSwitch.performClick()
        assertFalse(MojitoPushChannel.isAlarmEnabled(app, MojitoPushChannel.DAILY))
        // Turning the lock switch off clears the stored password.
        assertTrue(settings.lockSwitch.isChecked)
        settings.lockSwitch.performClick()
        assertNull(prefs.lockPassword)
    }

    @Test
    fun job25_lockSetInSettingsLocksOnForeground() {
        Members.email("pin@test.example")
        Robolectric.setupContentProvider(InitializationProvider::class.java) // the platform starts it before any activity
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = Members.openMoreInfo(controller)
        val settings = activity.settings()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            // Sends down, move, and up events through touch dispatch instead of performClick, the
            // way a real tap arrives.
            settings.lockSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertNull(shadowOf(activity).nextStartedActivityForResult) // one lock screen for one tap
        // The lock screen is built from the recorded request, because Robolectric only records
        // launches.
        val lockScreen = Robolectric.buildActivity(ScreenLockActivity::class.java, request).setup()
        val lock = lockScreen.get()
        fun pin(digits: String = "1234") = digits.forEach {
            // Each digit button is found by its resource name number_<digit>, and the looper is
            // advanced 100 ms after each tap.
            lock.findViewById<View>(lock.resources.getIdentifier("number_$it", "id", lock.packageName)).performClick()
            idle(100)
        }
        pin()
        pin("5") // a fifth tap before each step's delay ends is ignored
        // The PIN is entered twice. The idle gaps of 300 ms and 600 ms let the screen's delayed
        // steps finish, and afterwards the stored password is 1234.
        idle(300)
        pin()
        pin("5")
        idle(600)
        lockScreen.pause().stop().destroy()
        // The lock screen is torn down first, and its result is then delivered to MainActivity as
        // the answer to the request.
        shadowOf(activity).receiveResult(request, shadowOf(lock).resultCode, shadowOf(lock).resultIntent)
        assertEquals("1234", prefs.lockPassword)
        assertTrue(settings.lockSwitch.isChecked)

        // The launch queue is cleared, so the next started activity can only come from the return
        // to the foreground.
        shadowOf(app).clearNextStartedActivities()
        controller.pause().stop()
        idle(1000)
        // Stopping, waiting a second, and starting again brings the app back to the foreground.
        // The lock screen must open in check mode, with createMode false.
        controller.start()
        val locked = shadowOf(app).nextStartedActivity
        assertEquals(ScreenLockActivity::class.java.name, locked.component!!.className)
        assertFalse(locked.getBooleanExtra("createMode", true))
    }

    @Test
    fun job26_dailyAlarmAt22PostsNotification() {
        Members.email("alarm@test.example")
        val settings = Members.openMoreInfo().settings()
        settings.alarmSwitch.performClick()
        val alarm = alarms.nextScheduledAlarm!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(22 to 0, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        // The trigger time must be 22:00 and fall within the next 24 hours.
        assertTrue(alarm.triggerAtMs - System.currentTimeMillis() in 0..24 * 3600_000L)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun fire(): String {
            alarm.operation!!.send()
            idle()
            // single fails unless exactly one notification exists, so a second firing must leave
            // one notification, not two.
            return shadowOf(notifications.allNotifications.single().contentIntent).savedIntent.component!!.className
        }
        assertEquals(MainActivity::class.java.name, fire())
        prefs.accessToken = null
        // With the token cleared, the same alarm's notification opens AuthActivity instead of
        // MainActivity.
        assertEquals(AuthActivity::class.java.name, fire())

        // A reboot drops the alarm; the boot broadcast sets it again while the switch is on.
        fun reboot(): Boolean {
            // Cancels the alarm in AlarmManager and cancels the PendingIntent itself, so nothing
            // of the old alarm survives the reboot.
            alarms.nextScheduledAlarm?.operation?.let { (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(it); it.cancel() }
            // setPackage limits the boot broadcast to the app's own receivers.
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
            idle()
            return MojitoPushChannel.isEnabledOnAlarmManager(app, MojitoPushChannel.DAILY)
        }
        assertTrue(reboot())
        settings.alarmSwitch.performClick()
        // Once the switch is turned off, the boot broadcast must not set the alarm again.
        assertFalse(reboot())
    }

    @Test
    fun job28_aboutShowsMakersAndOpensLicences() {
        Members.email("about@test.example")
        val activity = Members.openMoreInfo()
        activity.go(FragmentMoreInfoBinding.bind(activity.view).aboutMojito, R.id.aboutMojitoFragment)
        val about = FragmentAboutMojitoBinding.bind(activity.view)
        val makers = listOf(about.maker1, about.maker2, about.maker3, about.maker4, about.maker5, about.maker6, about.maker7)
        // The seven maker views must show the resource array's nicknames in order; the lists are
        // equal only if the array also has exactly seven entries.
        assertEquals(app.resources.getStringArray(R.array.mojito_maker_nickname).toList(), makers.map { it.makerName.text })
        about.openSourceLicense.performClick()
        val licences = shadowOf(activity).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, licences.component!!.className)
        // The licences activity is built from the recorded intent so that its title can be read.
        val screen = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, licences).setup().get()
        assertEquals(app.getString(R.string.open_source_license), screen.title)
    }
}
