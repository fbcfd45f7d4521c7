/*
 * Shows a bottom sheet that lists one row per month, newest first, from the current month back to
 * a minimum month. Per-month cocktail counts arrive in the arguments as two parallel arrays. They
 * are rebuilt lazily into a list that the adapter searches by a year-month string. The row that
 * matches the activity-scoped view model's dateYM is bolded and checked. Tapping a row writes its
 * year-month into dateYM and dismisses the sheet. The list's height is capped at 70% of the
 * screen, less a top margin, and a gradient overlay appears while more rows lie below.
 */
package com.velvavo.mojito.main.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseBottomSheetDialogFragment
import com.velvavo.mojito.common.network.model.CocktailYearMonthCount
import com.velvavo.mojito.common.utils.extensions.getScreenHeight
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.DialogMonthCalendarBinding
import com.velvavo.mojito.databinding.ItemMonthCalendarDateBinding
import com.velvavo.mojito.main.MainViewModel
import com.velvavo.mojito.widget.VerticalSpaceDecoration
import java.util.Calendar
import java.util.Date

class MonthCalendarDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val ARG_COUNT_LIST = "countList"
        private const val ARG_YEAR_MONTH_LIST = "yearMonthList"

        /**
         * The list is split into an int array and a string array kept in the same order, so index
         * i of each array describes the same month.
         */
        fun newInstance(cocktailYMClist: List<CocktailYearMonthCount>): MonthCalendarDialogFragment {
            return MonthCalendarDialogFragment().apply {
                arguments = Bundle().apply {
                    putIntArray(ARG_COUNT_LIST, cocktailYMClist.map { it.totalCount }.toIntArray())
                    putStringArray(ARG_YEAR_MONTH_LIST, cocktailYMClist.map { it.yearMonth }.toTypedArray())
                }
            }
        }
    }

    private var binding: DialogMonthCalendarBinding by viewBinding()

    private val mainViewModel: MainViewModel by activityViewModels()

    private val onClickCalendarItem: (String) -> Unit = { newDate ->
        mainViewModel.dateYM.value = newDate
    }

    /**
     * zip pairs values by index and stops at the shorter array. If either array is absent the list
     * is empty and no row shows a count.
     */
    private val yearMonthCountList: List<CocktailYearMonthCount> by lazy {
        val countList = arguments?.getIntArray(ARG_COUNT_LIST)
        val ymList = arguments?.getStringArray(ARG_YEAR_MONTH_LIST)
        if (countList == null || ymList == null) emptyList()
        else countList.zip(ymList).map { (count, ym) ->
            CocktailYearMonthCount(
                yearMonth = ym,
                totalCount = count
            )
        }
    }

    /**
     * Read once, on first access, so later changes to dateYM do not move the check mark. A null
     * value becomes an empty string, which never equals a generated row string, so no row is
     * checked.
     */
    private val selectedDate: String by lazy { mainViewModel.dateYM.value.orEmpty() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMonthCalendarBinding.inflate(inflater, container, false)

        with(binding) {
            closeBtn.setOnDebounceClickListener {
                dismiss()
            }
            calendarView.run {
                val screenHeight = context.getScreenHeight()
                // For example, a 2000px screen with a 100px margin gives a cap of 1400 - 100 =
                // 1300px.
                val heightPx = (screenHeight * 0.7).toInt() - resources.getDimensionPixelSize(R.dimen.month_calendar_margin_top)

                // clone copies innerContent's current constraints, so applying the set changes
                // only the calendar's maximum height.
                val set = ConstraintSet().apply {
                    clone(innerContent)
                    constrainMaxHeight(binding.calendarView.id, heightPx)
                }
                set.applyTo(innerContent)

                setHasFixedSize(true)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        (layoutManager as? LinearLayoutManager)?.let {
                            // The gradient shows only when the list has reached its cap and the
                            // last row is not fully visible. With 10 items and last fully visible
                            // position 9, 9 + 1 == 10 hides it.
                            recyclerView.measuredHeight.let { measureHeight ->
                                if (measureHeight >= heightPx) gradientView.isGone =
                                    it.itemCount == it.findLastCompletelyVisibleItemPosition() + 1
                                else gradientView.isGone = true
                            }
                        }
                    }
                })
                addItemDecoration(VerticalSpaceDecoration(context, R.dimen.dp_19))
                adapter = MonthCalendarViewAdapter()
                setNestedScrollingEnabled(true)
            }
        }

        return binding.root
    }

    /**
     * Without a createTime this returns the current moment, so the adapter shows a single row.
     */
    private fun getMinCalendar(): Calendar {
        val createTime = MojitoApp.prefs.userInfo?.createTime
        return Calendar.getInstance().apply {
            createTime?.let {
                time = it
                // Start three months before the account was created
                add(Calendar.MONTH, -3)
            }
        }
    }

    /**
     * Builds rows from the month difference between minCal and curCal, using the dialog's count
     * list and selectedDate.
     */
    inner class MonthCalendarViewAdapter : RecyclerView.Adapter<MonthCalendarViewHolder>() {

        /**
         * Both calendars are fixed when the adapter is created, so the item count does not change
         * while the sheet is open.
         */
        private val minCal: Calendar = getMinCalendar()
        private val curCal: Calendar = Calendar.getInstance().apply {
            time = Date()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MonthCalendarViewHolder(ItemMonthCalendarDateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: MonthCalendarViewHolder, position: Int) {
            val yearMonth = getYearMonthByPosition(position)
            // The month is zero-padded, so month 3 becomes "03". This string is compared by
            // equality with yearMonth and dateYM, so those values must use the same padded form.
            val ymString =  yearMonth.first.toString() + yearMonth.second.toString().padStart(2, '0')
            with(holder.binding) {
                val data = yearMonthCountList.firstOrNull { it.yearMonth == ymString }
                // A count of zero is treated the same as a missing entry.
                if (data == null || data.totalCount == 0) monthCocktailContainer.isGone = true
                else {
                    monthCocktailContainer.isVisible = true
                    monthCocktailCount.text = data.totalCount.toString()
                }

                // Both branches set checkedIcon because holders are recycled and may still carry
                // the previous row's state.
                val dateString = if (ymString == selectedDate) {
                    checkedIcon.isVisible = true
                    "<b>" + getString(R.string.year_month_date, yearMonth.first, yearMonth.second) + "</b>"
                } else {
                    checkedIcon.isGone = true
                    getString(R.string.year_month_date, yearMonth.first, yearMonth.second)
                }
                monthDay.text = HtmlCompat.fromHtml(dateString, HtmlCompat.FROM_HTML_MODE_LEGACY)

                // The listener is reset on every bind, so the captured ymString always belongs to
                // the row now shown.
                root.setOnDebounceClickListener {
                    onClickCalendarItem(ymString)
                    dismiss()
                }
            }
        }

        override fun getItemCount(): Int {
            // Counts months inclusively. Calendar.MONTH is zero-based, so a minimum of March (2)
            // and a current February (1) of the next year give 12 + (1 - 2) + 1 = 12 rows.
            return ((curCal.get(Calendar.YEAR) - minCal.get(Calendar.YEAR)) * 12) + (curCal.get(Calendar.MONTH) - minCal.get(Calendar.MONTH)) + 1
        }

        /**
         * Position 0 is the current month. Calendar.add handles year rollover, so position 1 in
         * January yields December of the prior year, and MONTH is shifted by 1 to a 1-based value.
         */
        private fun getYearMonthByPosition(position: Int) = Calendar.getInstance().apply {
            time = curCal.time
            add(Calendar.MONTH, position * -1)
        }.run { Pair(get(Calendar.YEAR), get(Calendar.MONTH) + 1) }
    }

    class MonthCalendarViewHolder(val binding: ItemMonthCalendarDateBinding): RecyclerView.ViewHolder(binding.root)
}
