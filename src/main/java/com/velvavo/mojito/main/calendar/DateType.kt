/*
 * Lists the two date precisions: full year-month-day, or year and month only.
 */
package com.velvavo.mojito.main.calendar

enum class DateType {
    YEAR_MONTH_DAY,
    YEAR_MONTH
}
