/*
 * Shows a bottom-sheet month calendar whose pages run from a few months before the account's
 * creation month up to the current month, and passes a tapped day to the activity-scoped
 * MainViewModel before closing. Page position and month follow one rule: the last page is the
 * current month, and each step back is one month earlier. A shared Calendar holds the selected
 * date until the first page change, then holds the shown page's month, which day taps and the
 * header text read. The arrow buttons move one page, and their enabled state is rechecked after
 * each page change.
 */
package com.velvavo.mojito.main.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseBottomSheetDialogFragment
import com.velvavo.mojito.common.utils.MojitoDateFormat
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.DialogDayCalendarBinding
import com.velvavo.mojito.main.MainViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DayCalendarDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        private const val ARG_SELECTED_DATE = "selectedDate"
        /**
         * Extra pages shown before the account's creation month.
         */
        private const val MAX_PREVIOUS_MONTH = 3

        fun newInstance(selectedDate: String?): DayCalendarDialogFragment {
            return DayCalendarDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SELECTED_DATE, selectedDate)
                }
            }
        }
    }

    private var binding: DialogDayCalendarBinding by viewBinding()
    /**
     * A missing argument falls back to a fixed default string.
     */
    private val selectedDateString by lazy { arguments?.getString(ARG_SELECTED_DATE) ?: "20201111" }
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDayCalendarBinding.inflate(inflater, container, false)

        binding.viewPager.apply {
            offscreenPageLimit = 1
            val availableMonthCount = getAvailableMonthCount()
            adapter = DayCalendarAdapter(selectedDateString, availableMonthCount) { day ->
                val selectedDateString = getDateStringByDay(day)
                mainViewModel.dateYMD.value = selectedDateString

                dismiss()
            }

            val today = Calendar.getInstance().apply {
                time = Date()
            }
            // Months from the selected month up to now. This is read before the page callback
            // below can reset calendar to today's date.
            val selectedToToday =
                (today.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) * 12 +
                        (today.get(Calendar.MONTH) - calendar.get(Calendar.MONTH))

            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Rebuilt from today rather than stepped from the prior month, so the day of
                    // month becomes today's. Only the month matters, because a day tap replaces
                    // the day.
                    calendar.apply {
                        time = Date()
                        add(Calendar.MONTH, position - availableMonthCount + 1)
                    }
                    checkPreviousMonthAvailability()
                    checkNextMonthAvailability()

                    binding.currentDate.text = SimpleDateFormat("yyyy.MM", Locale.KOREA).format(calendar.time)
                }
            })

            // Inverts the page rule. With 7 pages and the selection 2 months back, position
            // 7-2-1=4 maps to offset 4-7+1=-2, the selected month.
            setCurrentItem(availableMonthCount - selectedToToday - 1, false)
        }

        binding.apply {
            previousMonthBtn.setOnDebounceClickListener {
                viewPager.currentItem = viewPager.currentItem - 1
            }
            nextMonthBtn.setOnDebounceClickListener {
                viewPager.currentItem = viewPager.currentItem + 1
            }
            checkPreviousMonthAvailability()
            checkNextMonthAvailability()

            closeBtn.setOnDebounceClickListener { dismiss() }

            // Whether or not the page callback has run, calendar names the same month here,
            // because the initial page maps back to the selected month.
            currentDate.text = SimpleDateFormat("yyyy.MM", Locale.KOREA).format(calendar.time)
        }

        return binding.root
    }

    /**
     * If parsing returns null, the calendar keeps the current time.
     */
    private val calendar by lazy {
        val selectedDate = MojitoDateFormat.Day.parse(selectedDateString)
        Calendar.getInstance().apply {
            if (selectedDate != null) {
                time = selectedDate
            }
        }
    }

    /**
     * Worked example: a creation month 3 months before now gives 3+1+3=7 pages, numbered 0 to 6,
     * with page 0 six months back. With no creation time, the creation month is taken as now,
     * which gives 4 pages.
     */
    private fun getAvailableMonthCount(): Int {
        val createTime = MojitoApp.prefs.userInfo?.createTime
        val create = Calendar.getInstance().apply {
            if (createTime != null) {
                time = createTime
            }
        }
        val today = Calendar.getInstance().apply {
            time = Date()
        }

        // Calendar.MONTH is zero-based on both sides, so only the difference matters, and the year
        // term corrects for spans across a year boundary.
        return (today.get(Calendar.YEAR) - create.get(Calendar.YEAR)) * 12 +
                (today.get(Calendar.MONTH) - create.get(Calendar.MONTH)) +
                1 + MAX_PREVIOUS_MONTH
    }

    private fun checkPreviousMonthAvailability() {
        val available = binding.viewPager.currentItem != 0

        binding.previousMonthBtn.apply {
            setImageResource(if (available) R.drawable.ic_more_icon_left else R.drawable.ic_more_icon_left_disabled)
            isClickable = available
        }
    }

    private fun checkNextMonthAvailability() {
        val available = with(binding.viewPager) {
            val adapter = adapter
            // While no adapter is set, itemCount is null, so the comparison is true and the button
            // stays enabled.
            currentItem + 1 != adapter?.itemCount
        }

        binding.nextMonthBtn.apply {
            setImageResource(if (available) R.drawable.ic_more_icon_right else R.drawable.ic_more_icon_right_disabled)
            isClickable = available
        }
    }

    private fun getDateStringByDay(day: Int): String {
        return MojitoDateFormat.Day.format(getDateByDay(day))
    }

    /**
     * Works on a fresh Calendar so that setting the day leaves the shared month state unchanged.
     */
    private fun getDateByDay(day: Int): Date {
        return Calendar.getInstance().apply {
            time = this@DayCalendarDialogFragment.calendar.time
            set(Calendar.DAY_OF_MONTH, day)
        }.time
    }
}
