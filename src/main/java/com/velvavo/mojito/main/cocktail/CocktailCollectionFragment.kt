/*
 * Shows one month of shake-it entries. Each change of the shared year-month triggers a monthly
 * fetch, and each monthly result switches between an empty layout and a collection layout. The
 * collection layout has a summary header (total count, top cocktail, up to three top emojis, a
 * link to statistics) and a list of daily cards. Tapping a card opens the result screen for a
 * result; a changed result reloads the month. A separate toolbar action shows how many entries in
 * cocktailViewModel.noShakeIts have a nonzero emoji score sum, and it navigates to their list.
 */
package com.velvavo.mojito.main.cocktail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.db.DailyShakeIt
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.network.model.MonthlyShakeItInfo
import com.velvavo.mojito.common.network.model.NetworkState
import com.velvavo.mojito.common.network.model.ShakeItInfo
import com.velvavo.mojito.common.utils.MojitoDateFormat
import com.velvavo.mojito.common.utils.extensions.dpToPx
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.FragmentCocktailBinding
import com.velvavo.mojito.databinding.FragmentCocktailCollectionBinding
import com.velvavo.mojito.databinding.FragmentEmptyCocktailBinding
import com.velvavo.mojito.databinding.ItemCocktailCollectionBinding
import com.velvavo.mojito.main.MainViewModel
import com.velvavo.mojito.main.calendar.DateType
import com.velvavo.mojito.main.cocktail.result.CocktailResultActivity
import com.velvavo.mojito.main.emoji.EmojiResourceGetter
import com.velvavo.mojito.widget.VerticalSpaceDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class CocktailCollectionFragment : BaseFragment() {

    private var binding by viewBinding<FragmentCocktailBinding>()
    /**
     * Points into the root binding and is cleared in onDestroyView. Every use goes through ?. so a
     * late callback after the view is gone does nothing.
     */
    private var cocktailView: FragmentCocktailCollectionBinding? = null
    private var emptyView: FragmentEmptyCocktailBinding? = null
    /**
     * Stays null until onCreateOptionsMenu runs. Until then syncNoShakeItMenuView does nothing, so
     * onCreateOptionsMenu syncs again from the current noShakeIts value.
     */
    private var noShakeItMenu: MenuItem? = null

    /**
     * Activity-scoped, so dateYM, networkState and currentMonthlyShakeIt are shared with
     * MainActivity and the other fragments of that activity.
     */
    private val mainViewModel: MainViewModel
            by activityViewModels()
    private val cocktailViewModel: CocktailViewModel
            by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked and noShakeItMenu stays null.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentCocktailBinding.inflate(inflater, container, false)
        // Both included layouts are cached here so initBinding, changeView and the observers can
        // reach them without going through binding.
        cocktailView = binding.cocktailView
        emptyView = binding.emptyView

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result screen's request with RESULT_OK is handled. A missing extra, or a false
        // one, leaves the month data untouched.
        if (requestCode == CocktailResultActivity.REQUEST_CODE_COCKTAIL_RESULT && resultCode == Activity.RESULT_OK) {
            val isCocktailResultChanged = data?.extras?.getBoolean(CocktailResultActivity.ARG_IS_COCKTAIL_RESULT_CHANGED)
            if (isCocktailResultChanged.isTrue()) {
                // Reloads the month currently selected, whose result then arrives through
                // currentMonthlyShakeIt; if no month is set yet, nothing is reloaded.
                mainViewModel.dateYM.value?.let { mainViewModel.getMonthlyDailyShakeIt(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment instance may live on in the back stack, so
        // the old view hierarchy is not held.
        cocktailView = null
        emptyView = null
    }

    /**
     * Shows the shared year-month as the toolbar title in year-month form; a null value is passed
     * through as is.
     */
    override fun initToolbar() {
        (activity as? MainActivity)?.changeToolbarTextAsCurrentDate(
            mainViewModel.dateYM.value,
            DateType.YEAR_MONTH
        )
    }

    override fun initBinding() {
        // changeView(MonthlyShakeItInfo) casts this adapter back to CocktailViewAdapter without a
        // null check, so this setup must run before the first non-empty monthly result arrives.
        cocktailView?.cocktailRecyclerView?.apply {
            setHasFixedSize(true)
            addItemDecoration(
                VerticalSpaceDecoration(
                    context, R.dimen.dp_10
                )
            )
            adapter = CocktailViewAdapter()
        }
        // Hides both layouts until the first monthly result decides which one to show, so neither
        // appears before data arrives.
        emptyView?.root?.isGone = true
        cocktailView?.root?.isGone = true
    }

    private fun initObservers() {
        // Every state other than Loading, success and failure alike, hides the activity's loading
        // view.
        mainViewModel.networkState.observe(viewLifecycleOwner, {
            val mainActivity = (activity as? MainActivity)
            when (it) {
                is NetworkState.Loading -> {
                    mainActivity?.showLoadingView()
                }
                else -> {
                    mainActivity?.hideLoadingView()
                }
            }
        })

        // LiveData delivers the current value when the observer becomes active, so the month is
        // fetched once on each view creation as well as on every later month change.
        mainViewModel.dateYM.observe(viewLifecycleOwner, {
            mainViewModel.getMonthlyDailyShakeIt(it)
        })

        mainViewModel.currentMonthlyShakeIt.observe(viewLifecycleOwner, {
            // A zero total or an empty daily list both count as empty. The else branch needs
            // dailyShakeList non-empty for its [0] access, and it expects cocktailList and
            // top3EmojiIds to hold at least one entry.
            if (it.totalShakeCount == 0 || it.dailyShakeList.isEmpty()) {
                changeView(VIEW_COCKTAIL_EMPTY)
            } else {
                changeView(VIEW_COCKTAIL_COLLECTION)
                cocktailView?.also { view -> view.changeView(it) }
            }
        })

        // Counts only days whose emoji scores sum to nonzero; for example, sums of 2, 0 and 0 give
        // 1. A null list falls back to zero through orZero and hides the action.
        cocktailViewModel.noShakeIts.observe(viewLifecycleOwner, { dailyShakes: List<DailyShakeIt>? ->
            val noShakeItCount = dailyShakes?.count { daily ->
                daily.emojis.sumOf { emoji -> emoji.score } != 0
            }
            syncNoShakeItMenuView(noShakeItCount.orZero())
        })
    }

    /**
     * Sets the count text and hides the action when the count is zero. It registers the click
     * listener again on every sync, so the latest listener wins.
     */
    private fun syncNoShakeItMenuView(noShakeItCount: Int) {
        noShakeItMenu?.also {
            it.isVisible = noShakeItCount != 0
            val actionView = it.actionView
            actionView?.also { view ->
                view.findViewById<TextView>(R.id.no_shake_it_count).text = noShakeItCount.toString()
                view.setOnDebounceClickListener {
                    this.findNavController().navigateSafely(
                        R.id.action_cocktailCollectionFragment_to_noShakeItCocktailCollectionFragment
                    )
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val cocktailMenu = menu.findItem(R.id.menu_cocktail)
        val noShakeItMenu = menu.findItem(R.id.menu_no_shake_it_cocktail)
        cocktailMenu.isVisible = false
        // Shown unconditionally here; the sync below may hide it again when the known count is
        // zero.
        noShakeItMenu.isVisible = true
        this.noShakeItMenu = noShakeItMenu

        // The observer may have fired before the menu existed while noShakeItMenu was null, so the
        // latest value is applied now; with no value yet, the observer updates the action later.
        cocktailViewModel.noShakeIts.value?.also { dailyShakes ->
            val noShakeItCount = dailyShakes.count { daily ->
                daily.emojis.sumOf { emoji -> emoji.score } != 0
            }
            syncNoShakeItMenuView(noShakeItCount)
        }
    }

    /**
     * Fills the collection layout's header and list from one month's data; it is called only after
     * the empty check in the currentMonthlyShakeIt observer.
     */
    private fun FragmentCocktailCollectionBinding.changeView(
        monthlyShakeIt: MonthlyShakeItInfo
    ) {
        // 전체 잔 개수
        shakeItCountText.setHtmlText(
            getString(
                R.string.shake_it_total_count_notify,
                monthlyShakeIt.totalShakeCount
            )
        )

        // 가장 많이 나온 칵테일 아이콘
        topCocktail.apply {
            setImageResource(
                CocktailResourceGetter.getCocktailFor(
                    monthlyShakeIt.cocktailList[0].type,
                    CocktailResourceGetter.CocktailSize.SUMMARY
                )
            )
            // rgbValue is stored without the leading '#'; Color.parseColor throws
            // IllegalArgumentException if the joined string is not a valid color.
            setBackgroundColor(Color.parseColor("#" + monthlyShakeIt.cocktailList[0].rgbValue))
        }

        // Only the first id is required. A missing second or third id hides that icon instead of
        // failing, so one to three icons are shown.
        val thirdEmojiId = monthlyShakeIt.top3EmojiIds.getOrNull(2)
        val secondEmojiId = monthlyShakeIt.top3EmojiIds.getOrNull(1)
        val firstEmojiId = monthlyShakeIt.top3EmojiIds[0]

        // 가장 많이 나온 이모지 아이콘 3종
        // third emoji
        topEmojiList.thirdEmoji.apply {
            thirdEmojiId?.let {
                setImageResource(
                    EmojiResourceGetter.getImageFor(
                        EmojiType.getEmojiTypeById(it),
                        EmojiResourceGetter.EmojiSize.SMALL
                    )
                )
            }
            visibility = if (thirdEmojiId != null) View.VISIBLE else View.GONE
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                // The negative margin overlaps each icon onto the previous one. Assigning
                // layoutParams again makes the view apply the changed margin.
                it.leftMargin = resources.dpToPx(-6.5f)
                layoutParams = it
            }
        }

        // second emoji
        topEmojiList.secondEmoji.apply {
            secondEmojiId?.let {
                setImageResource(
                    EmojiResourceGetter.getImageFor(
                        EmojiType.getEmojiTypeById(it),
                        EmojiResourceGetter.EmojiSize.SMALL
                    )
                )
            }
            visibility = if (secondEmojiId != null) View.VISIBLE else View.GONE
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.leftMargin = resources.dpToPx(-6.5f)
                layoutParams = it
            }
        }

        // first emoji
        topEmojiList.firstEmoji.setImageResource(
            EmojiResourceGetter.getImageFor(
                EmojiType.getEmojiTypeById(firstEmojiId),
                EmojiResourceGetter.EmojiSize.SMALL
            )
        )

        // 통계
        statisticsContainer.setOnDebounceClickListener {
            // Reads the paid flag when the user taps, not when the header is bound, so a change
            // made in between is honoured.
            val userInfo = MojitoApp.prefs.userInfo
            val isPaid = userInfo?.isPaid.isTrue()
            // The year-month argument is taken from the first daily entry, which the empty check
            // guarantees exists.
            findNavController().navigateSafely(
                CocktailCollectionFragmentDirections
                    .actionCocktailCollectionFragmentToStatisticsFragment(
                        monthlyShakeIt.dailyShakeList[0].yearMonth,
                        isPaid,
                        monthlyShakeIt.mapToStatisticsInfo()
                    )
            )
        }

        // 칵테일 컬렉션
        val cocktailViewAdapter = cocktailRecyclerView.adapter as CocktailViewAdapter
        // Replaces the whole list each time the monthly result changes.
        cocktailViewAdapter.submitItems(monthlyShakeIt.dailyShakeList)
    }

    /**
     * Values other than the two constants leave both layouts as they are.
     */
    private fun changeView(nextView: Int) {
        if (nextView == VIEW_COCKTAIL_EMPTY) {
            emptyView?.root?.isVisible = true
            cocktailView?.root?.isGone = true
        } else if (nextView == VIEW_COCKTAIL_COLLECTION) {
            emptyView?.root?.isGone = true
            cocktailView?.root?.isVisible = true
        }
    }

    /**
     * Declared inner so that clicks can start the result screen with this fragment as the caller,
     * which routes the result to onActivityResult.
     */
    private inner class CocktailViewAdapter : RecyclerView.Adapter<CocktailViewHolder>() {

        /**
         * Holds the adapter's own list, which submitItems replaces as a whole.
         */
        private val items = mutableListOf<ShakeItInfo>()

        /**
         * Read from preferences once per adapter instance, so a later nickname change is not
         * reflected until the adapter is recreated in initBinding.
         */
        private val nickname by lazy {
            MojitoApp.prefs.userInfo?.nickname
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CocktailViewHolder {
            val binding = ItemCocktailCollectionBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return CocktailViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CocktailViewHolder, position: Int) {
            val item = items[position]

            holder.binding.apply {
                root.setOnDebounceClickListener {
                    // Passes the full list together with the tapped position, not just the single
                    // item.
                    CocktailResultActivity.startActivityForResult(
                        this@CocktailCollectionFragment,
                        items,
                        position
                    )
                }

                // date
                val date = MojitoDateFormat.Day.getDateAsMap(item.yearMonthDay)
                // Formats from the "day" and "readableDay" entries of the map parsed from
                // yearMonthDay.
                cocktailDate.text = cocktailDate.context.getString(
                    R.string.cocktail_collection_date,
                    date["day"],
                    date["readableDay"]
                )

                // cocktail
                cocktailName.text = item.cocktail.koreanName
                cocktailImage.apply {
                    setImageResource(
                        CocktailResourceGetter.getCocktailFor(
                            item.cocktail.glassType,
                            CocktailResourceGetter.CocktailSize.COLLECTION
                        )
                    )
                    // Same rule as the header color: rgbValue has no '#', and a malformed value
                    // throws.
                    setBackgroundColor(Color.parseColor("#" + item.cocktail.rgbValue))
                }

                // story
                with(item) {
                    // The story block is hidden only when both title and story are blank. A blank
                    // title falls back to a nickname-based label.
                    if (title.isNullOrBlank() && story.isNullOrBlank()) {
                        bottomDivider.visibility = View.GONE
                        storyTitle.visibility = View.GONE
                        storyLength.visibility = View.GONE
                    } else {
                        bottomDivider.visibility = View.VISIBLE
                        storyTitle.visibility = View.VISIBLE
                        storyTitle.text = if (title.isNullOrBlank())
                            storyTitle.context.getString(R.string.story_of_nickname, nickname)
                        else
                            title
                        storyLength.visibility = View.VISIBLE
                        // Blank text counts as zero length. For example, a title of "Rain" with a
                        // null story shows 4, and a title of two spaces with a 10-character story
                        // shows 10.
                        val titleLength = if (title.isNullOrBlank()) 0 else title.length
                        val storyTextLength = if (story.isNullOrBlank()) 0 else story.length
                        storyLength.text = storyLength.context.getString(
                            R.string.story_length,
                            titleLength + storyTextLength
                        )
                    }
                }

                // emoji
                item.dailyEmojiList
                    .filter { it.score > 0 }
                    .also {
                        // 3개 초과할 경우 (n) 표시
                        if (it.size > 3) {
                            // Only emojis with a positive score count; with five of them, three
                            // icons are shown and the label shows 2.
                            emojiPlusCount.apply {
                                visibility = View.VISIBLE
                                text = emojiPlusCount.context.getString(
                                    R.string.emoji_plus_count,
                                    it.size - 3
                                )
                            }
                        } else {
                            emojiPlusCount.visibility = View.GONE
                        }

                        // 점수가 있는 이모지 중 앞의 3종
                        val thirdEmoji = it.getOrNull(2)
                        val secondEmoji = it.getOrNull(1)
                        // Assumes each day has at least one emoji with a positive score; an empty
                        // filtered list makes this index throw.
                        val firstEmoji = it[0]

                        // third emoji
                        topEmojiList.thirdEmoji.apply {
                            thirdEmoji?.let {
                                setImageResource(
                                    EmojiResourceGetter.getImageFor(
                                        EmojiType.getEmojiTypeById(it.emojiId),
                                        EmojiResourceGetter.EmojiSize.COLLECTION
                                    )
                                )
                            }
                            // Optional icons are hidden when absent. The visibility is set on
                            // every bind so that a recycled view does not keep icons from an
                            // earlier item.
                            visibility = if (thirdEmoji != null) View.VISIBLE else View.GONE
                            (layoutParams as ViewGroup.MarginLayoutParams).also { lp ->
                                lp.leftMargin = resources.dpToPx(-5.5f)
                                // Same overlap technique as the header, with a slightly smaller
                                // -5.5dp offset for the collection icon size.
                                layoutParams = lp
                            }
                        }

                        // second emoji
                        topEmojiList.secondEmoji.apply {
                            secondEmoji?.let {
                                setImageResource(
                                    EmojiResourceGetter.getImageFor(
                                        EmojiType.getEmojiTypeById(it.emojiId),
                                        EmojiResourceGetter.EmojiSize.COLLECTION
                                    )
                                )
                            }
                            visibility = if (secondEmoji != null) View.VISIBLE else View.GONE
                            (layoutParams as ViewGroup.MarginLayoutParams).also { lp ->
                                lp.leftMargin = resources.dpToPx(-5.5f)
                                layoutParams = lp
                            }
                        }

                        // first emoji
                        topEmojiList.firstEmoji.setImageResource(
                            EmojiResourceGetter.getImageFor(
                                EmojiType.getEmojiTypeById(firstEmoji.emojiId),
                                EmojiResourceGetter.EmojiSize.COLLECTION
                            )
                        )
                    }
            }
        }

        override fun getItemCount(): Int = items.size

        fun submitItems(list: List<ShakeItInfo>) {
            items.clear()
            items.addAll(list)
            // Redraws every row, because the list is replaced without computing a diff.
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the child views directly.
     */
    private class CocktailViewHolder(
        val binding: ItemCocktailCollectionBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Arguments of changeView(Int); any other value makes it do nothing.
         */
        private const val VIEW_COCKTAIL_EMPTY = 1
        private const val VIEW_COCKTAIL_COLLECTION = 2
    }
}
