/*
 * Lists the two calendar modes: a day view and a month view.
 */
package com.velvavo.mojito.main.calendar

enum class CalendarType {
    DAY,
    MONTH;
}
