/*
 * Groups Korean-locale SimpleDateFormat singletons for year-month and year-month-day patterns,
 * with and without dots. Day and DotDay add helpers that take a compact yyyyMMdd string and turn
 * it into display parts or dotted text.
 */
package com.velvavo.mojito.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

sealed class MojitoDateFormat {

    object Month: SimpleDateFormat(
        "yyyyMM",
        Locale.KOREA
    )
    object DotMonth: SimpleDateFormat(
        "yyyy.MM",
        Locale.KOREA
    )

    object Day: SimpleDateFormat(
        "yyyyMMdd",
        Locale.KOREA
    ) {
        fun getDateAsMap(dateString: String): Map<String, String> {
            val calendar = Calendar.getInstance()
            val date = parse(dateString) ?: Date()
            calendar.time = date
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val week = calendar.get(Calendar.DAY_OF_WEEK)
            val readableDay = KoreanWeekDay.getDay(week)
            // Calendar.MONTH is zero-based, so adding 1 turns an input month of 03 into "3". Day
            // and month are printed without zero padding.
            val month = calendar.get(Calendar.MONTH) + 1
            return mapOf(
                "month" to "$month",
                "day" to "$day",
                "readableDay" to "$readableDay",
            )
        }
    }
    object DotDay: SimpleDateFormat(
        "yyyy.MM.dd",
        Locale.KOREA
    ) {
        /**
         * Parses with the Day pattern, then formats with this object's dotted pattern, turning
         * yyyyMMdd into yyyy.MM.dd.
         */
        fun getDotDayString(day: String): String {
            val date = Day.parse(day)
            return format(date ?: Date())
        }
    }


}
