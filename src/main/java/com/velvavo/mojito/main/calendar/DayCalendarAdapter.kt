/*
 * Pages through months, one RecyclerView page per month, with the last page showing the current
 * month. Each page gets an inner adapter that lays out a grid: seven weekday headers, then blank
 * cells for the days before the 1st, then one cell per day. Each day cell's view type comes from
 * comparing its date with today and from the shake-it record stored for that date. Day cells then
 * pick their text colour, background and icon from that view type. The date equal to
 * selectedDateString is highlighted, and taps report the day of the month through
 * onClickCalendarItem.
 */
package com.velvavo.mojito.main.calendar

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.common.db.CocktailDao
import com.velvavo.mojito.common.db.MojitoDatabase
import com.velvavo.mojito.common.db.ShakeItDao
import com.velvavo.mojito.common.utils.MojitoDateFormat
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.databinding.ItemCalendarDateBinding
import com.velvavo.mojito.databinding.ItemCalendarDateWithIconBinding
import com.velvavo.mojito.databinding.ItemCalendarWeekdayBinding
import com.velvavo.mojito.databinding.ItemDayCalendarBinding
import com.velvavo.mojito.widget.CalendarSpacingItemDecoration
import java.util.Calendar
import java.util.Date

/**
 * calendarCount is the number of month pages. The click callback receives a day of the month
 * (1–31), not a grid position.
 */
class DayCalendarAdapter(
    private val selectedDateString: String,
    private val calendarCount: Int,
    val onClickCalendarItem: (Int) -> Unit
) : RecyclerView.Adapter<DayCalendarViewHolder>() {
    /**
     * Both DAOs are queried directly while cells are typed and bound, so each visible day cell
     * costs a lookup.
     */
    private val shakeItDao = MojitoDatabase.instance.shakeItDao()
    private val cocktailDao = MojitoDatabase.instance.cocktailDao()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayCalendarViewHolder(
        ItemDayCalendarBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: DayCalendarViewHolder, position: Int) {
        holder.binding.run {
            calendarView.setHasFixedSize(true)
            // A rebound page keeps its decoration, so it is added only once.
            if (calendarView.itemDecorationCount == 0) calendarView.addItemDecoration(CalendarSpacingItemDecoration(calendarView.context))

            calendarView.adapter = CalendarRecyclerViewAdapter(
                getCalendarByPosition(holder.adapterPosition)
            )
            calendarView.adapter?.notifyDataSetChanged()
        }
    }

    override fun getItemCount() = calendarCount

    // The last page is the current month; earlier pages go back one month each
    private fun getCalendarByPosition(position: Int) = Calendar.getInstance().apply {
        time = Date()
        // With 12 pages, position 0 adds −11 months and position 11 adds 0. Clamping of the day
        // field here, such as March 31 becoming Feb 28, is harmless because callers set
        // DAY_OF_MONTH themselves.
        add(Calendar.MONTH, position - itemCount + 1)
    }

    private fun getCurrentDate() = MojitoDateFormat.Day.parse(MojitoDateFormat.Day.format(Date())) ?: Date()

    /**
     * DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this gives 0–6 blanks in a Sunday-first
     * grid. A month starting on Wednesday (4) gets 3 blanks.
     */
    private fun Calendar.getEmptyDayBeforeFirstDay() = Calendar.getInstance().run {
        this.time = this@getEmptyDayBeforeFirstDay.time
        this.set(Calendar.DAY_OF_MONTH, 1)
        this.get(Calendar.DAY_OF_WEEK) - 1
    }

    /**
     * Maps a grid position to a day of the month. With 3 blanks, position 10 gives 10 − 7 − 3 + 1
     * = 1.
     */
    private fun Calendar.getDayByPosition(position: Int) = position - WEEKDAY_COUNT - getEmptyDayBeforeFirstDay() + 1

    private fun Calendar.getStringDateByDay(day: Int) = Calendar.getInstance().run {
        time = this@getStringDateByDay.time
        set(Calendar.DAY_OF_MONTH, day)
        MojitoDateFormat.Day.format(time)
    }

    /**
     * Goes through the same format and parse as getCurrentDate, so both sides of the comparison
     * are at midnight.
     */
    private fun Calendar.getDateByDay(day: Int) = MojitoDateFormat.Day.parse(getStringDateByDay(day)) ?: Date()

    private inner class CalendarRecyclerViewAdapter(
        private val calendar: Calendar
    ) : RecyclerView.Adapter<CalendarItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Blank cells reuse the weekday layout; the stored viewType tells the holder to leave
            // the text empty.
            if (viewType == VIEW_TYPE_WEEKDAY || viewType == VIEW_TYPE_EMPTY_DATE) {
                return CalendarItemWeekdayViewHolder(
                    ItemCalendarWeekdayBinding
                        .inflate(inflater, parent, false),
                    viewType
                )
            } else if (viewType == VIEW_TYPE_DATE) {
                return CalendarItemDateViewHolder(
                    ItemCalendarDateBinding.inflate(inflater, parent, false),
                    calendar
                )
            } else {
                return CalendarItemDateWithIconViewHolder(
                    ItemCalendarDateWithIconBinding.inflate(inflater, parent, false),
                    viewType,
                    calendar
                )
            }
        }

        override fun onBindViewHolder(holder: CalendarItemViewHolder, position: Int) = holder.bind(position)

        override fun getItemCount(): Int {
            // Headers plus blanks plus days in the month. A 31-day month starting on Wednesday
            // gives 7 + 3 + 31 = 41 cells.
            return WEEKDAY_COUNT + calendar.getEmptyDayBeforeFirstDay() + calendar.getActualMaximum(
                Calendar.DAY_OF_MONTH
            )
        }

        override fun getItemViewType(position: Int) = when {
            position < WEEKDAY_COUNT -> VIEW_TYPE_WEEKDAY
            WEEKDAY_COUNT <= position && position < WEEKDAY_COUNT + calendar.getEmptyDayBeforeFirstDay() -> VIEW_TYPE_EMPTY_DATE
            // Future days show only their number and never hit the database.
            calendar.getDateByDay(calendar.getDayByPosition(position)) > getCurrentDate() -> VIEW_TYPE_DATE
            else -> {
                val date = calendar.getStringDateByDay(calendar.getDayByPosition(position))
                val shakeit = shakeItDao.getDailyShakeItOnce(date)
                // A record whose emoji scores sum to zero is treated the same as having no record
                // at all.
                if (shakeit != null && shakeit.emojis.sumOf { it.score } != 0) {
                    // shakeit O
                    if (shakeit.isShakeIt) VIEW_TYPE_FULFILLED_COCKTAIL
                    else VIEW_TYPE_NO_SHAKEIT
                } else {
                    VIEW_TYPE_EMPTY_COCKTAIL
                }
            }
        }
    }

    abstract class CalendarItemViewHolder(bindingView: View) : RecyclerView.ViewHolder(bindingView) {
        abstract fun bind(position: Int)
    }

    private class CalendarItemWeekdayViewHolder(
        private val binding: ItemCalendarWeekdayBinding,
        private val viewType: Int
    ) : CalendarItemViewHolder(binding.root) {
        override fun bind(position: Int) {
            binding.root.text = if (viewType == VIEW_TYPE_WEEKDAY) {
                // Positions 0–6 index the weekday array, so its order must match the Sunday-first
                // columns.
                binding.root.resources.getStringArray(R.array.weekday)[position]
            } else {
                null
            }
        }
    }

    private inner class CalendarItemDateViewHolder(
        private val binding: ItemCalendarDateBinding,
        private val calendar: Calendar
    ) : CalendarItemViewHolder(binding.root) {
        override fun bind(position: Int) {
            // Pads single digits to two characters; day 5 shows "05".
            binding.root.text = calendar.getDayByPosition(position).toString().padStart(2, '0')
        }
    }

    inner class CalendarItemDateWithIconViewHolder(
        private val binding: ItemCalendarDateWithIconBinding,
        private val viewType: Int,
        private val calendar: Calendar
    ) : CalendarItemViewHolder(binding.root) {
        override fun bind(position: Int) {
            val day = calendar.getDayByPosition(position)
            val selectedDate = calendar.getStringDateByDay(day)

            // Only paid users get the day's cocktail colour, falling back to white when there is
            // none. The stored rgbValue gets a '#' prefix, so it must be a hex form that
            // Color.parseColor accepts.
            val colorString = if (MojitoApp.prefs.userInfo?.isPaid.isTrue()) {
                "#" + (cocktailDao.getDailyCocktailOnce(selectedDate)?.cocktail?.rgbValue ?: "FFFFFF")
            } else {
                "#" + "FFFFFF"
            }

            binding.root.setOnDebounceClickListener {
                // Captures the day, not the position, so the callback gets 1–31.
                onClickCalendarItem(day)
            }

            binding.itemDate.run {
                text = day.toString()
                // This is a string comparison, so selectedDateString must use the
                // MojitoDateFormat.Day format.
                if (selectedDate == selectedDateString) {
                    setupBackgroundColor(Color.parseColor(colorString))
                    setTextColor(ContextCompat.getColor(this.context, R.color.mojito_gray7))
                } else {
                    // Holders are recycled, so a background left over from a selected cell has to
                    // be cleared here.
                    background = null
                    setTextColor(
                        when (viewType) {
                            VIEW_TYPE_NO_SHAKEIT -> ContextCompat.getColor(this.context, R.color.mojito_white)
                            VIEW_TYPE_EMPTY_COCKTAIL -> ContextCompat.getColor(this.context, R.color.mojito_gray3)
                            else -> Color.parseColor(colorString)
                        }
                    )
                }
            }

            binding.itemIcon.run {
                // VIEW_TYPE_DATE cells use a different holder, so these three branches cover every
                // view type this holder receives.
                when (viewType) {
                    VIEW_TYPE_FULFILLED_COCKTAIL -> {
                        setImageResource(R.drawable.ic_calendar_cocktail_icon)
                        imageTintList = ColorStateList.valueOf(Color.parseColor(colorString))
                    }

                    VIEW_TYPE_NO_SHAKEIT -> {
                        setImageResource(R.drawable.ic_calendar_shakeit_icon)
                    }

                    VIEW_TYPE_EMPTY_COCKTAIL -> {
                        setImageResource(R.drawable.ic_calendar_no_cocktail_icon)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Each view type needs a distinct value; VIEW_TYPE_EMPTY_DATE shares its holder class with
         * VIEW_TYPE_WEEKDAY.
         */
        private const val VIEW_TYPE_WEEKDAY = 1
        private const val VIEW_TYPE_DATE = 2
        private const val VIEW_TYPE_FULFILLED_COCKTAIL = 3
        private const val VIEW_TYPE_EMPTY_COCKTAIL = 4
        private const val VIEW_TYPE_NO_SHAKEIT = 5
        private const val VIEW_TYPE_EMPTY_DATE = 6

        /**
         * This is the number of header cells, and it is subtracted in every mapping from position
         * to day.
         */
        private const val WEEKDAY_COUNT = 7
    }
}
