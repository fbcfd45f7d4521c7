/*
 * Defines the app's notification channels and the single exact alarm that drives the daily
 * notification. iniChannel registers each enum entry as a channel on Android O and later, and it
 * must have run before isChannelOn is called. createDailyAlarm, cancelDailyAlarm and
 * isEnabledOnAlarmManager all build the same broadcast to DailyAlarmReceiver with the same request
 * code, so they address one shared PendingIntent. The first two also keep prefs.useDailyAlarm in
 * step. isAlarmEnabled treats a channel as active only when that alarm is pending, app
 * notifications are on and the channel is not blocked.
 */
package com.velvavo.mojito.moreinfo.push

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.app.NotificationManager.IMPORTANCE_NONE
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat

import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.common.LogTag
import com.velvavo.mojito.common.utils.Lm

import java.util.Calendar

/**
 * 사용할 Push Notification Channel 정의 (Android Oreo 이상)
 */
enum class MojitoPushChannel(
    // 채널 ID
    val channelId: String,
    // 채널 이름
    @StringRes val nameId: Int,
    // 채널 중요도
    val importance: Int,
    // 채널 설명
    @StringRes val description: Int
) {
    // 데일리(매일 밤 10시) 채널
    DAILY("daily_push_channel", R.string.notification_channel_daily, IMPORTANCE_HIGH, R.string.empty),

    // 이벤트 채널
    EVENT("event_push_channel",  R.string.notification_channel_event, IMPORTANCE_HIGH, R.string.empty)

    ;companion object {
        /**
         * A PendingIntent is matched by this code together with the intent, so creating,
         * cancelling and checking the alarm only find each other while all three use this same
         * value.
         */
        private const val DAILY_ALARM_TO_RECEIVER_ID = 111

        /**
         * A channel that already exists is skipped, so repeated calls add nothing, but a
         * registered channel's name, description or importance is never updated here.
         */
        fun iniChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                MojitoPushChannel.values().forEach { channel ->
                    try {
                        if (notificationManager.getNotificationChannel(channel.channelId) == null) {
                            val ch = NotificationChannel(
                                channel.channelId,
                                context.getString(channel.nameId),  // Resource Id를 받을수 있음!!
                                channel.importance
                            ).also {
                                // The description is set only when the resolved string is not
                                // blank.
                                val desc = context.getString(channel.description)
                                if (desc.isNotBlank()) {
                                    it.description = desc
                                }
                            }

                            notificationManager.createNotificationChannel(ch)
                        }

                    } catch (e: Exception) {
                        // A failure is logged and the loop moves on, so one failing channel does
                        // not stop the remaining ones from being created.
                        Lm.re("[NotificationChannel] $channel 생성 실패!", LogTag.MOJITO_NOTIFICATION_ERROR.name, e)
                    }
                }
            }
        }

        /**
         * 해당 채널이 최종적으로 활성화 되어있는 상태인지 확인
         * 검증1. App > 알림설정
         * 검증2. AlarmManager
         */
        fun isAlarmEnabled(context: Context, channel: MojitoPushChannel) =
            isEnabledOnAlarmManager(context, channel) &&
            isEnabledOnSystem(context, channel)

        /**
         * Daily 알림을 위한 AlarmManager 예약
         */
        fun createDailyAlarm(context: Context) {
            context.getSystemService(Context.ALARM_SERVICE).also { manager ->
                (manager as AlarmManager).also { realMgr ->
                    val toReceiverPendingIntent = createDailyAlarmPendingIntent(context)

                    // 22시 00분에 알람
                    val calendar = Calendar.getInstance().also {
                        it.timeInMillis = System.currentTimeMillis()
                        // 22시 넘어가면 내일 22:00 진행
                        if (it.get(Calendar.HOUR_OF_DAY) >= 22) {
                            // Past 22:00 the date moves forward before the time is set: at 23:15
                            // on day D the alarm lands on day D+1 at 22:00, at 14:00 it lands on
                            // day D at 22:00, and at exactly 22:00 it is already day D+1.
                            it.add(Calendar.DAY_OF_YEAR, 1)
                        }
                        // MILLISECOND is not reset, so the trigger time keeps the current
                        // millisecond offset within 22:00:00.
                        it.set(Calendar.HOUR_OF_DAY, 22)
                        it.set(Calendar.MINUTE, 0)
                        it.set(Calendar.SECOND, 0)
                    }

                    // RTC_WAKEUP: wall-clock time that wakes the device, even in Doze.
                    // Reusing the same PendingIntent replaces any alarm already pending.
                    realMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, toReceiverPendingIntent)
                    // Written after scheduling, and DailyAlarmReceiver reads it on boot to decide
                    // whether to re-arm.
                    MojitoApp.prefs.useDailyAlarm = true
                }
            }
        }

        /**
         * AlarmManager 알림 취소
         */
        fun cancelDailyAlarm(context: Context) {
            context.getSystemService(Context.ALARM_SERVICE).also {
                val realMgr = (it as AlarmManager)
                // This lookup uses FLAG_UPDATE_CURRENT, so it creates the PendingIntent if none
                // exists, which is why the PendingIntent is cancelled below as well as removed
                // from AlarmManager.
                val pendingIntent: PendingIntent = createDailyAlarmPendingIntent(context)
                realMgr.cancel(pendingIntent)
                // Cancelling the PendingIntent itself makes later FLAG_NO_CREATE lookups in
                // isEnabledOnAlarmManager return null, so the alarm then reads as off.
                pendingIntent.cancel()
                MojitoApp.prefs.useDailyAlarm = false
            }
        }

        /**
         * Alarm Manager에서 예약 알림 설정 중인지 확인
         */
        fun isEnabledOnAlarmManager(context: Context, channel: MojitoPushChannel): Boolean {
            // EVENT has no alarm scheduled here, so it always passes this check.
            return when (channel) {
                // FLAG_NO_CREATE only looks up an existing PendingIntent and yields null when none
                // matches, so this check never schedules anything.
                DAILY ->
                    PendingIntent.getBroadcast(
                        context,
                        DAILY_ALARM_TO_RECEIVER_ID,
                        createDailyAlarmReceiverIntent(context),
                        PendingIntent.FLAG_NO_CREATE) != null

                else -> true
            }
        }


        /**
         * Daily Alarm Receiver 수신을 위한 Intent 생성
         */
        private fun createDailyAlarmReceiverIntent(context: Context) = Intent(context, DailyAlarmReceiver::class.java)

        /**
         * Daily 알림을 위한 Alarm Manager PendingIntent 생성
         */
        private fun createDailyAlarmPendingIntent(context: Context) = PendingIntent.getBroadcast(
            context,
            DAILY_ALARM_TO_RECEIVER_ID,
            createDailyAlarmReceiverIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT
        )


        /**
         * 앱 자체에서 알림 설정 중인지 확인
         */
        fun isEnabledOnSystem(context: Context, channel: MojitoPushChannel): Boolean {
            // NotificationManagerCompat checks the app-wide switch on every API level, while the
            // per-channel switch only exists from O on.
            return NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                    isChannelOn(context, channel)
        }

        /**
         * 시스템 Push 자체가 켜져있는 상태라고 가정했을때.
         * Daily 알람 채널이 켜져있는지 확인
         */
        private fun isChannelOn(context: Context, channel: MojitoPushChannel): Boolean {
            // Below O there are no channels, so only the app-wide switch counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val ch = notificationManager.getNotificationChannel(channel.channelId)
                // A channel the user has blocked reads as IMPORTANCE_NONE, and the !! throws if
                // iniChannel has not created this channel.
                return ch!!.importance != IMPORTANCE_NONE
            }
                return true
        }


    }
}
