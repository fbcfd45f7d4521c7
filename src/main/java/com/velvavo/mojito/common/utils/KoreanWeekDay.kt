/*
 * Maps Calendar day-of-week numbers to one-character Korean day names.
 */
package com.velvavo.mojito.common.utils

enum class KoreanWeekDay(val koreanWeekDayName: String) {
    Sunday("일"),
    Monday("월"),
    Tuesday("화"),
    Wednesday("수"),
    Thursday("목"),
    Friday("금"),
    Saturday("토");

    companion object {
        // Calendar 상수는 일요일(1) 부터 시작
        fun getDay(calendarWeekDay: Int): String {
            // Calendar.SUNDAY is 1, so 1 maps to index 0 and 7 to Saturday; any value outside 1..7
            // throws.
            return KoreanWeekDay.values()[calendarWeekDay - 1].koreanWeekDayName
        }
    }
}
