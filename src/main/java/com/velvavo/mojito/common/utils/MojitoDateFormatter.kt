/*
 * Date text helpers: converts a yyyyMMdd string to yyyyMM through the shared MojitoDateFormat
 * formatters, and picks the string resource that matches today's weekday.
 */
package com.velvavo.mojito.common.utils

import android.content.Context
import com.velvavo.mojito.R
import java.util.Calendar
import java.util.Date

object MojitoDateFormatter {

	fun dayToMonth(yearMonthDay: String): String {
        // Parses with the Day pattern, then formats with Month, so the day digits are dropped.
        return MojitoDateFormat.Month.format(MojitoDateFormat.Day.parse(yearMonthDay) ?: Date())
    }

    // 현재 요일에 따른 멘트 반환
    fun getCurrentDayMent(context: Context): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val currentDay = calendar.get(Calendar.DAY_OF_WEEK)

        // Saturday sits in the else branch, so it also catches any value other than the six listed
        // constants.
        return when(currentDay) {
            Calendar.SUNDAY -> context.getString(R.string.mojito_ment_sunday)
            Calendar.MONDAY -> context.getString(R.string.mojito_ment_monday)
            Calendar.TUESDAY -> context.getString(R.string.mojito_ment_tuesday)
            Calendar.WEDNESDAY -> context.getString(R.string.mojito_ment_wednesday)
            Calendar.THURSDAY -> context.getString(R.string.mojito_ment_thursday)
            Calendar.FRIDAY -> context.getString(R.string.mojito_ment_friday)
            else -> context.getString(R.string.mojito_ment_saturday)
        }
    }
}
