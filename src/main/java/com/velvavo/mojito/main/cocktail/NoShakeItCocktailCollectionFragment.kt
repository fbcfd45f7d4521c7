/*
 * Lists the daily records from getTotalNoShakeItOnce whose emoji scores add up to something other
 * than zero, and lets the user open a day or shake it on the spot. initBinding loads the records
 * once, and NoShakeItAdapter orders them by date string, newest first, showing each day's top
 * three positive-score emojis. The instant button stores the chosen day in currentDailyShakeIt and
 * opens a ShakeItDialogFragment, whose finish callback passes that day to MainViewModel.shakeIt.
 * currentDailyShakeItFromRoom follows that day's row. Once the row reports isShakeIt,
 * MainViewModel fetches the result, and the shakeIt observer navigates to the single cocktail
 * result.
 */
package com.velvavo.mojito.main.cocktail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.db.DailyShakeIt
import com.velvavo.mojito.common.db.MojitoDatabase
import com.velvavo.mojito.common.db.ShakeItDao
import com.velvavo.mojito.common.utils.MojitoDateFormat
import com.velvavo.mojito.common.utils.extensions.dpToPx
import com.velvavo.mojito.common.utils.extensions.isFalse
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.FragmentNoShakeItCocktailCollectionBinding
import com.velvavo.mojito.databinding.ItemNoShakeItBinding
import com.velvavo.mojito.main.MainViewModel
import com.velvavo.mojito.main.ShakeItDialogFragment
import com.velvavo.mojito.main.emoji.EmojiResourceGetter
import com.velvavo.mojito.widget.VerticalSpaceDecoration
import java.util.Calendar
import java.util.Date

class NoShakeItCocktailCollectionFragment : BaseFragment() {

    /**
     * Taken from the database singleton when the fragment is constructed, so initBinding can query
     * it synchronously.
     */
    private val shakeItDao: ShakeItDao = MojitoDatabase.instance.shakeItDao()

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Holds the day chosen for an instant shake. The dialog's finish callback reads it at finish
     * time, not when the dialog is created.
     */
    val currentDailyShakeIt = MutableLiveData<DailyShakeIt?>()

    /**
     * switchMap drops the previous day's query and subscribes to the new one on every change. A
     * null selection falls back to an empty date key.
     */
    private val currentDailyShakeItFromRoom: LiveData<DailyShakeIt?> = currentDailyShakeIt.switchMap { dailyShakeIt ->
        shakeItDao.getDailyShakeIt(dailyShakeIt?.date ?: "").asLiveData()
    }

    private var binding: FragmentNoShakeItCocktailCollectionBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A dialog restored by the fragment manager is a new instance without the lambda, so its
        // finish callback must be attached again. The shared tag is what lets it be found here.
        if (savedInstanceState != null) {
            parentFragmentManager.findFragmentByTag(TAG_SHAKE_IT_DIALOG)
                ?.let { it as? ShakeItDialogFragment }
                ?.let { setOnShakeFinishListener(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentNoShakeItCocktailCollectionBinding.inflate(
            inflater, container, false
        ).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears any earlier selection each time the view is rebuilt. This also restarts the Room
        // query through switchMap.
        currentDailyShakeIt.value = null

        initObservers()
    }

    override fun initToolbar() {
        (activity as? MainActivity)?.changeToolbarTextAsCustomString(getString(R.string.need_shake_it))
    }

    override fun initBinding() {
        val totalNoShakeItList = shakeItDao.getTotalNoShakeItOnce().filter { dailyShakeIt ->
            dailyShakeIt.emojis.sumOf { it.score } != 0
        }

        // With nothing to list, the screen leaves itself. The adapter below is still set up with
        // the empty list.
        if (totalNoShakeItList.isEmpty()) {
            findNavController().navigateUp()
        }

        binding.noCocktailList.apply {
            setHasFixedSize(true)
            addItemDecoration(VerticalSpaceDecoration(context, R.dimen.dp_12))
            // The list is submitted once here. Later Room changes do not refresh it.
            adapter = NoShakeItAdapter().apply {
                submitItems(totalNoShakeItList)
            }
        }
    }

    private fun initObservers() {

        mainViewModel.shakeIt.observe(viewLifecycleOwner) { shakeItInfo ->
            if (shakeItInfo != null) {
                // When isFalse() holds for the stored day's isShakeIt, the result is ignored and
                // no navigation happens.
                if (currentDailyShakeIt.value?.isShakeIt.isFalse()) return@observe
                findNavController().navigateSafely(
                    NoShakeItCocktailCollectionFragmentDirections.actionNoShakeItCocktailCollectionFragmentToSingleCocktailResultFragment(
                        shakeItInfo
                    )
                )
            }
        }

        currentDailyShakeItFromRoom.observe(viewLifecycleOwner) {
            // When the selected day's row reports it has been shaken, the result is requested by
            // its id. The mainViewModel.shakeIt observer above then receives it.
            if (it?.isShakeIt.isTrue()) {
                mainViewModel.getShakeIt(it?.shakeItId.orZero())
            }
        }
    }

    private fun setOnShakeFinishListener(dialog: ShakeItDialogFragment) {
        // The lambda captures this fragment, not a day, so the same listener works for both new
        // and restored dialogs.
        dialog.onShakeItFinish = {
            currentDailyShakeIt.value?.let {
                mainViewModel.shakeIt(it)
            }
        }
    }

    /**
     * Declared inner so binds can reach the fragment's navigation, dialog helper and
     * currentDailyShakeIt.
     */
    inner class NoShakeItAdapter : RecyclerView.Adapter<NoShakeItViewHolder>() {
        private val items = mutableListOf<DailyShakeIt>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoShakeItViewHolder {
            return NoShakeItViewHolder(ItemNoShakeItBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: NoShakeItViewHolder, position: Int) {
            items[position].also { currentItem ->

                val yearMonthDayFromDate = getYearMonthDayFromStringDate(currentItem.date)

                // 이모지 리스트를 내림차순으로 정렬
                val sortedEmojis = currentItem.emojis.filter { it.score > 0 }.sortedByDescending { it.score }

                // Order is reversed for the views. For scores A=5, B=3, C=1, D=0, D is dropped, so
                // sorting gives [A,B,C] and this list becomes [C,B,A]. thirdEmoji gets C,
                // secondEmoji gets B and firstEmoji gets A. Indexing [0] needs at least one emoji
                // with a positive score; getOrNull leaves slots empty when there are fewer than
                // three.
                val emojis = listOf(
                    sortedEmojis.getOrNull(2)?.type,
                    sortedEmojis.getOrNull(1)?.type,
                    sortedEmojis[0].type,
                )

                with(holder.binding) {
                    itemDate.text = itemDate.context.getString(
                        R.string.year_month_day_date,
                        yearMonthDayFromDate.first,
                        yearMonthDayFromDate.second,
                        yearMonthDayFromDate.third
                    )

                    // Visibility and margin are set on every bind because view holders are
                    // recycled. Without this, a GONE state or an image from an earlier day would
                    // carry over.
                    topEmojiList.thirdEmoji.apply thirdEmoji@{
                        emojis[0]?.let {
                            this@thirdEmoji.setImageResource(
                                EmojiResourceGetter.getImageFor(it, EmojiResourceGetter.EmojiSize.SMALL)
                            )
                        }
                        this@thirdEmoji.visibility = emojis[0]?.let { View.VISIBLE } ?: View.GONE
                        this@thirdEmoji.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            // Negative left margin of 6.5 dp, converted with dpToPx, pulls this
                            // icon toward its neighbour.
                            leftMargin = resources.dpToPx(-6.5f)
                        }
                    }
                    topEmojiList.secondEmoji.apply secondEmoji@{
                        emojis[1]?.let {
                            this@secondEmoji.setImageResource(
                                EmojiResourceGetter.getImageFor(it, EmojiResourceGetter.EmojiSize.SMALL)
                            )
                        }
                        this@secondEmoji.visibility = emojis[1]?.let { View.VISIBLE } ?: View.GONE
                        this@secondEmoji.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            leftMargin = resources.dpToPx(-6.5f)
                        }
                    }
                    // This slot comes from sortedEmojis[0], so once the bind gets this far it is
                    // never null.
                    emojis[2]?.let {
                        topEmojiList.firstEmoji.setImageResource(
                            EmojiResourceGetter.getImageFor(it, EmojiResourceGetter.EmojiSize.SMALL)
                        )
                    }

                    root.setOnDebounceClickListener {
                        findNavController().navigateSafely(
                            NoShakeItCocktailCollectionFragmentDirections.actionNoShakeItCocktailCollectionFragmentToNoShakeItCocktailResultFragment(
                                currentDate = currentItem.date
                            )
                        )
                    }

                    instantShakeIt.setOnDebounceClickListener {
                        // The selection must be stored before the dialog can finish, since the
                        // callback reads currentDailyShakeIt.value and does nothing when it is
                        // null.
                        currentDailyShakeIt.value = currentItem
                        showDialog(TAG_SHAKE_IT_DIALOG) {
                            ShakeItDialogFragment().also { dialog ->
                                setOnShakeFinishListener(dialog)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Falls back to the current date when parse returns null. Calendar.MONTH counts from zero,
         * so 1 is added: a January date gives MONTH 0, which is shown as 1.
         */
        private fun getYearMonthDayFromStringDate(yearMonthDay: String): Triple<Int, Int, Int> =
            Calendar.getInstance().apply {
                time = MojitoDateFormat.Day.parse(yearMonthDay) ?: Date()
            }.run {
                Triple(
                    get(Calendar.YEAR),
                    get(Calendar.MONTH) + 1,
                    get(Calendar.DATE)
                )
            }

        fun submitItems(list: List<DailyShakeIt>) {
            items.clear()
            // Sorting compares the date strings, so the order is lexicographic on whatever form
            // DailyShakeIt.date uses.
            items.addAll(list.sortedByDescending { it.date })
            // Replaces the whole list, so every row is rebound.
            notifyDataSetChanged()
        }
    }

    class NoShakeItViewHolder(
        val binding: ItemNoShakeItBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Shared by showDialog and the findFragmentByTag lookup in onCreate.
         */
        private const val TAG_SHAKE_IT_DIALOG = "shakeItDialog"
    }
}
