/*
 * Posts the daily notification when the 22:00 alarm broadcast arrives, then schedules the next
 * alarm so the daily chain continues. On a boot broadcast it only re-arms the alarm, and only if
 * prefs.useDailyAlarm is set, because scheduled alarms are dropped at reboot. On any other
 * broadcast it first calls MojitoPushChannel.isAlarmEnabled. If that check fails, nothing is
 * posted and no next alarm is set, so the chain stops until createDailyAlarm is called again.
 */
package com.velvavo.mojito.moreinfo.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.velvavo.mojito.AuthActivity
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.common.utils.Lm
import com.velvavo.mojito.common.utils.MojitoDateFormatter
import com.velvavo.mojito.common.utils.extensions.clearTop
import com.velvavo.mojito.common.utils.extensions.createIntent
import com.velvavo.mojito.common.utils.extensions.singleTop

import java.util.Date

/**
 * 매일 밤 10시에 정기적으로 띄울 알림 Receiver
 */
class DailyAlarmReceiver : BroadcastReceiver() {
    /**
     * A null context makes the whole call a no-op, while a null intent is handled as a regular
     * alarm rather than a boot.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Lm.rd("DailyAlarmReceiver onReceive => intent: $intent, time: ${Date()}")

        context?.also {
            // 기기부팅 > 재부팅 감지 시. 알람설정 원복
            if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
                // Scheduled alarms do not survive a reboot, so while the daily alarm is on the next
                // 22:00 alarm is set again here without showing a notification.
                if (MojitoApp.prefs.useDailyAlarm) makeNextAlarm(context, true)
            } else {
                if (MojitoPushChannel.isAlarmEnabled(
                        context,
                        MojitoPushChannel.DAILY
                    )
                ) {
                    // 22:00 > 알림 생성
                    makeNextAlarm(context, false)
                }
            }
        }
    }

    /**
     * Shows the notification unless isFromBoot is true, then re-arms in both cases, so each call
     * leaves a daily alarm pending.
     */
    private fun makeNextAlarm(context: Context, isFromBoot: Boolean) {
        // 일단 BOOT_COMPLETED 용으로 알림은 생략
        if (!isFromBoot) {
            // The tap target is chosen when the alarm fires: MainActivity if the user is logged
            // in, otherwise AuthActivity.
            val contentIntent = PendingIntent.getActivity(
                context, NOTIFICATION_ID,
                if (MojitoApp.prefs.isLoggedIn()) {
                    context.createIntent(
                        MainActivity::class.java
                    ).clearTop().singleTop()
                } else {
                    context.createIntent(
                        AuthActivity::class.java
                    ).clearTop().singleTop()
                }, PendingIntent.FLAG_UPDATE_CURRENT
            )

            NotificationCompat.Builder(
                context,
                MojitoPushChannel.DAILY.channelId
            ).apply {
                setSmallIcon(R.drawable.ic_notification_icon)
                setContentText(MojitoDateFormatter.getCurrentDayMent(context))
                setContentIntent(contentIntent)
                setAutoCancel(true)
                setDefaults(Notification.DEFAULT_ALL)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                priority = NotificationCompat.PRIORITY_HIGH
            }.let {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Because the ID is fixed, a new day's notification replaces the previous one if
                // it is still showing.
                notificationManager.notify(NOTIFICATION_ID, it.build())
            }
        }
        // The receiver runs at 22:00, so createDailyAlarm's hour check moves this to the next day:
        // fired at 22:00:02 on day D, the next alarm is day D+1 at 22:00.
        MojitoPushChannel.createDailyAlarm(context)
    }

    companion object {
        /**
         * Serves both as the notification ID and as the request code of the content PendingIntent.
         */
        private const val NOTIFICATION_ID = 119
    }
}
