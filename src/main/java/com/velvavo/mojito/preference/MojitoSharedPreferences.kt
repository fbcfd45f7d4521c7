/*
 * Stores the app's settings and login state in one private SharedPreferences file, and each
 * property reads its key on every get and writes it on every set. Setters call apply(), which
 * updates the in-memory values at once and writes to disk in the background, so a get right after
 * a set sees the new value. userInfo is kept as Gson JSON and dbUpdatedTime as a day-format
 * string, and isLoggedIn requires both accessToken and userInfo. logOut clears those credentials
 * and the lock password, resets dbUpdatedTime and cancels the daily alarm through
 * MojitoPushChannel.
 */
package com.velvavo.mojito.preference

import android.content.Context
import android.content.SharedPreferences

import com.velvavo.mojito.common.network.model.UserInfo
import com.velvavo.mojito.common.utils.MojitoDateFormat
import com.velvavo.mojito.moreinfo.push.MojitoPushChannel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Date

/**
 * SharedPreferences 리스트
 */
class MojitoSharedPreferences(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(KEY_APP_PREFERENCE, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * These strings are the stored key names, so renaming one makes existing installs lose the
     * value saved under the old name.
     */
    companion object {
        // 최초 1회 튜토리얼 열렸는지 체크하기 위한 Preference Key
        private const val TUTORIAL_SHOWED = "tutorialShowed"

        private const val SWIPE_TUTORIAL_SHOWED = "swipeTutorialShowed"

        private const val ACCESS_TOKEN = "accessToken"

        private const val USER_INFO = "userInfo"

        // The stored key is dpUpdatedTime, which does not match the constant's name, and values
        // already saved sit under this exact string.
        private const val DB_UPDATED_TIME = "dpUpdatedTime"

        private const val USE_EMOJI_VIBRATION = "useEmojiVibration"

        private const val SHOW_EMOJI_NAME = "showEmojiName"

        private const val USE_DAILY_ALARM = "useDailyAlarm"

        private const val IS_ON_AUTH_ACTIVITY = "isOnAuthActivity"

        // 앱 비밀번호
        private const val LOCK_PASSWORD_KEY = "lockPassword"

        // Preferences XML 파일 이름
        private const val KEY_APP_PREFERENCE = "MOJITO_APP_PREFERENCES"

        // Developer Options
        private const val HAPTIC_FEEDBACK_KEY = "hapticFeedback"
    }

    /**
     * 최초 기기 세팅 튜토리얼 화면 열었는지 확인
     */
    var tutorialShowed: Boolean
        get() = prefs.getBoolean(TUTORIAL_SHOWED, false)
        set(value) {
            prefs.edit().apply {
                putBoolean(TUTORIAL_SHOWED, value)
                apply()
            }
        }

    /**
     * 스와이프가능 튜토리얼 버블 열었는지 확인
     */
    var swipeTutorialShowed: Boolean
        get() = prefs.getBoolean(SWIPE_TUTORIAL_SHOWED, false)
        set(value) {
            prefs.edit().apply {
                putBoolean(SWIPE_TUTORIAL_SHOWED, value)
                apply()
            }
        }

    /**
     * 로그인 토큰
     */
    var accessToken: String?
        get() = prefs.getString(ACCESS_TOKEN, null)
        set(value) {
            prefs.edit().apply {
                // Putting null removes the key, so after logout the getter falls back to its null
                // default.
                putString(ACCESS_TOKEN, value)
                apply()
            }
        }

    /**
     * 유저 정보
     */
    var userInfo: UserInfo?
        get() = prefs.getString(USER_INFO, null).run {
            // The object is parsed again on every read, so each get returns a new instance, and
            // changes to it are not saved until it is assigned back.
            gson.fromJson(this, object : TypeToken<UserInfo>() {}.type)
        }

        set(value) {
            prefs.edit().apply {
                putString(USER_INFO, gson.toJson(value))
                apply()
            }
        }

    /**
     * 사전 정보 수신받은 마지막 성공 일자
     */
    var dbUpdatedTime: Date?
        get() = prefs.getString(DB_UPDATED_TIME, null).let {
            // When nothing is stored, it parses a fixed fallback day string, the same one logOut
            // writes, instead of returning null.
            MojitoDateFormat.Day.parse(it ?: "19941121")
        }

        set(value) {
            prefs.edit().apply {
                putString(
                    DB_UPDATED_TIME, MojitoDateFormat.Day.format(value ?: Date())
                )
                apply()
            }
        }

    /**
     * 이모지 클릭시 진동 사용 한지 체크
     */
    var useEmojiVibration: Boolean
        get() = prefs.getBoolean(USE_EMOJI_VIBRATION, true)
        set(value) {
            prefs.edit().apply {
                putBoolean(USE_EMOJI_VIBRATION, value)
                apply()
            }
        }

    /**
     * 이모지 클릭시 이름 표시 여부
     */
    var showEmojiName: Boolean
        get() = prefs.getBoolean(SHOW_EMOJI_NAME, true)
        set(value) {
            prefs.edit().apply {
                putBoolean(SHOW_EMOJI_NAME, value)
                apply()
            }
        }

    /**
     * Whether the daily alarm is on, kept so that a reboot, which drops the alarm, sets it again.
     */
    var useDailyAlarm: Boolean
        get() = prefs.getBoolean(USE_DAILY_ALARM, false)
        set(value) {
            prefs.edit().apply {
                putBoolean(USE_DAILY_ALARM, value)
                apply()
            }
        }

    /**
     * 로그인 유지중인지 확인
     */
    fun isLoggedIn(): Boolean =
        userInfo != null && accessToken != null

    /**
     * 해당기기에서 로그아웃
     */
    fun logOut(context: Context) {
        // Clearing both makes isLoggedIn false, while tutorial, emoji and developer settings are
        // left as they are.
        accessToken = null
        userInfo = null
        lockPassword = null

        // Resets to the same fixed day the getter falls back to, so after logout it reads like a
        // fresh install.
        dbUpdatedTime = MojitoDateFormat.Day.parse("19941121")

        // 데일리 푸시알림 OFF
        MojitoPushChannel.cancelDailyAlarm(context)
    }

    /**
     * 잠금 패스워드
     */
    var lockPassword: String?
        get() = prefs.getString(LOCK_PASSWORD_KEY, null)
        set(value) {
            // Here run returns the result of apply() instead of the editor, but the write is the
            // same as in the other setters.
            prefs.edit().run {
                putString(LOCK_PASSWORD_KEY, value)
                apply()
            }
        }

    /**
     * 현재 AuthActivity 화면 작업중인지 확인
     */
    var isOnAuthActivity: Boolean
        get() = prefs.getBoolean(IS_ON_AUTH_ACTIVITY, false)
        set(value) {
            prefs.edit().run {
                putBoolean(IS_ON_AUTH_ACTIVITY, value)
                apply()
            }
        }

    /**
     * 개발자 옵션 - 햅틱 피드백 설정
     */
    var developHapticFeedback: Int
        get() = prefs.getInt(HAPTIC_FEEDBACK_KEY, 1)
        set(value) {
            // The getter's default of 1 applies until a value is first written here.
            prefs.edit().apply {
                putInt(HAPTIC_FEEDBACK_KEY, value)
                apply()
            }
        }
}
