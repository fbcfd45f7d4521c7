/*
 * Shows one month's statistics: a shake count for every user, and for paid users an emoji list,
 * story counts and a cocktail ranking with coloured bars, while unpaid users get a panel that
 * opens the gold dialog. The statistics passed in navigation args seed StatisticsViewModel, whose
 * observer redraws everything through changeViews, branching on the paid flag. Each resume
 * refetches user info into the shared GoldViewModel, and when its gold state differs from the last
 * known one, statistics for the same yearMonth are requested again.
 */
package com.velvavo.mojito.main.statistics

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.network.client.MojitoAuthApiClient
import com.velvavo.mojito.common.network.model.CocktailDetail
import com.velvavo.mojito.common.network.model.CocktailInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.StatisticsInfo
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentStatisticsBinding
import com.velvavo.mojito.databinding.ItemStatisticsCocktailBinding
import com.velvavo.mojito.gold.GoldViewModel
import com.velvavo.mojito.gold.MojitoGoldDialogFragment
import com.velvavo.mojito.main.cocktail.CocktailInfoDialogFragment
import com.velvavo.mojito.main.cocktail.CocktailResourceGetter
import com.velvavo.mojito.widget.VerticalSpaceDecoration
import kotlin.math.round
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatisticsFragment : BaseFragment() {

    companion object {
        private const val TAG_MOJITO_GOLD_DIALOG = "mojitoGoldDialog"
        private const val TAG_COCKTAIL_INFO_DIALOG = "cocktailInfoDialog"

        /**
         * Row count shown while the cocktail list is collapsed; lists no longer than this show
         * every row and hide the toggle button.
         */
        private const val MAX_VALUE_OF_COCKTAIL_STATS_AT_ONCE = 5
    }

    private var binding by viewBinding<FragmentStatisticsBinding>()

    private val statsViewModel by viewModel<StatisticsViewModel>()
    private val goldViewModel by activityViewModels<GoldViewModel>()

    private val args by navArgs<StatisticsFragmentArgs>()

    private val mojitoAuthApiClient by inject<MojitoAuthApiClient>()

    /**
     * Gold state the shown statistics belong to; compared against each GoldViewModel emission so
     * only a real change requests new statistics.
     */
    private var currentIsGoldUser = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before initObservers, because the isGoldUser observer compares against it;
        // left at false, a gold user's first emission would cause a needless reload.
        currentIsGoldUser = args.isGoldUser

        initObservers()

        // Seeds the ViewModel with the statistics from navigation args so the first render needs
        // no request; the statisticsInfo observer draws it.
        statsViewModel.statisticsInfo.value = args.statisticsInfo
    }

    override fun onResume() {
        super.onResume()

        // On every resume the user info is fetched again; on success it is saved to prefs and
        // isPaid is pushed to GoldViewModel, which may trigger a reload through the observer,
        // while failures are ignored.
        viewLifecycleScope.launch {
            val userInfo = mojitoAuthApiClient.getUserInfo(
                MojitoApp.prefs.accessToken ?: ""
            )
            if (userInfo is NetworkResponse.Success) {
                MojitoApp.prefs.userInfo = userInfo.data
                goldViewModel.changeGoldUser(userInfo.data.isPaid)
            }
        }
    }

    override fun initToolbar() {
        val yearAndMonth = args.yearMonth
        // yearMonth is read by position, characters 2–3 as year and 4–5 as month, so "202405"
        // gives "24" and "05"; a string shorter than six characters makes substring throw.
        val year = yearAndMonth.substring(2..3)
        val month = yearAndMonth.substring(4..5)

        (activity as? MainActivity)?.changeToolbarTextAsCustomString(
            getString(R.string.statistics_of_year_month, year, month)
        )
    }

    override fun initBinding() {
        binding.cocktailList.apply {
            setHasFixedSize(true)

            // firstDimen also spaces the first row, not just the gaps between rows.
            addItemDecoration(
                VerticalSpaceDecoration(
                    context,
                    R.dimen.dp_10,
                    firstDimen = R.dimen.dp_10
                )
            )

            adapter = CocktailStatisticsAdapter()
        }

        binding.emojiList.apply {
            setHasFixedSize(true)

            addItemDecoration(
                VerticalSpaceDecoration(
                    context,
                    R.dimen.dp_21,
                    firstDimen = R.dimen.dp_21
                )
            )

            adapter = EmojiStatisticsAdapter()
        }

        (activity as? MainActivity)?.showLoadingView()
    }

    private fun changeViews(binding: FragmentStatisticsBinding, statsInfo: StatisticsInfo) {
        (activity as? MainActivity)?.showLoadingView()

        // The shake count is filled in for paid and unpaid users alike.
        binding.statisticsShakeItCount.text = getString(R.string.statistics_shake_it_count, statsInfo.totalShakeCount)

        // Syncs GoldViewModel with the paid flag from the statistics; if it differs from
        // currentIsGoldUser, the observer requests statistics again and records the new state.
        goldViewModel.changeGoldUser(statsInfo.paid)

        if (statsInfo.paid) {
            changeViewsForPaid(binding, statsInfo)
        } else if (!statsInfo.paid) {
            changeViewsForNotPaid(binding, statsInfo)
        }

        (activity as? MainActivity)?.hideLoadingView()
    }

    private fun changeViewsForPaid(binding: FragmentStatisticsBinding, statsInfo: StatisticsInfo) {
        binding.viewsForNotPaid.isVisible = false
        binding.viewsForPaid.isVisible = true

        (binding.emojiList.adapter as? EmojiStatisticsAdapter)?.submitItems(statsInfo.emojiDetailList)

        // Shows the count of non-blank stories and the word count side by side.
        binding.storyCountOfStatistics.text = statsInfo.notBlankStoryCount.toString()
        binding.storyWordCountOfStatistics.text = statsInfo.storyWordCount.toString()

        (binding.cocktailList.adapter as? CocktailStatisticsAdapter)?.let { cocktailAdapter ->
            if (statsInfo.cocktailDetailList.size > MAX_VALUE_OF_COCKTAIL_STATS_AT_ONCE) {
                // More than five cocktails start collapsed, e.g. eight entries show the first five
                // and reveal the toggle.
                cocktailAdapter.submitItems(statsInfo.cocktailDetailList.take(MAX_VALUE_OF_COCKTAIL_STATS_AT_ONCE))

                binding.cocktailControlBtn.apply {
                    isVisible = true
                    setOnDebounceClickListener {
                        // The adapter's current size tells the state: more than five rows means
                        // expanded, so collapse; otherwise expand. With eight entries the first
                        // click shows all eight with the unfold label, the next goes back to five
                        // with see more.
                        if (cocktailAdapter.itemCount > MAX_VALUE_OF_COCKTAIL_STATS_AT_ONCE) {
                            cocktailAdapter.submitItems(
                                statsInfo.cocktailDetailList.take(
                                    MAX_VALUE_OF_COCKTAIL_STATS_AT_ONCE
                                )
                            )
                            binding.cocktailControlBtnText.text = getString(R.string.see_more)
                            binding.cocktailControlBtnIcon.setImageResource(R.drawable.ic_more_down_arrow_icon)
                        } else {
                            cocktailAdapter.submitItems(statsInfo.cocktailDetailList)
                            binding.cocktailControlBtnText.text = getString(R.string.unfold)
                            binding.cocktailControlBtnIcon.setImageResource(R.drawable.ic_more_up_arrow_icon)
                        }
                    }
                }
            } else {
                cocktailAdapter.submitItems(statsInfo.cocktailDetailList)
                binding.cocktailControlBtn.isVisible = false
            }
        }
    }

    private fun changeViewsForNotPaid(binding: FragmentStatisticsBinding, statsInfo: StatisticsInfo) {
        binding.viewsForNotPaid.isVisible = true
        binding.viewsForPaid.isVisible = false

        (binding.cocktailList.adapter as? CocktailStatisticsAdapter)?.submitItems(statsInfo.cocktailDetailList)

        // Unpaid users reach the upgrade flow by tapping this container, which opens the gold
        // dialog under its fixed tag.
        binding.goldContainer.setOnDebounceClickListener {
            showDialog(TAG_MOJITO_GOLD_DIALOG) { MojitoGoldDialogFragment.newInstance() }
        }
    }

    private fun initObservers() {
        // Null values are skipped so the views keep their last content.
        statsViewModel.statisticsInfo.observe(viewLifecycleOwner) { stats ->
            if (stats != null) {
                changeViews(binding, stats)
            }
        }
        goldViewModel.isGoldUser.observe(viewLifecycleOwner) { isGoldUserNow ->
            if (currentIsGoldUser != isGoldUserNow)  {
                // Requests statistics for the same month, then stores the new state so repeated
                // emissions of the same value do not reload again.
                statsViewModel.getStatisticsInfo(args.yearMonth)
                currentIsGoldUser = isGoldUserNow
            }
        }
    }

    /**
     * Inner so rows can read goldViewModel, call showDialog and resolve strings from the fragment.
     */
    private inner class CocktailStatisticsAdapter :
        RecyclerView.Adapter<CocktailStatisticsItemViewHolder>() {

        private val items = mutableListOf<CocktailDetail>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CocktailStatisticsItemViewHolder {
            val binding = ItemStatisticsCocktailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CocktailStatisticsItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CocktailStatisticsItemViewHolder, position: Int) {
            // The first item serves as the maximum, so bars assume the list is ordered by count
            // descending. If the top cocktail has 12 and this one 9, progress is round(9 / 12 ×
            // 100) = 75.
            val maxCount = items[0]
            val cocktail = items[position]

            holder.binding.apply {

                // Tapping a row opens cocktail details only when GoldViewModel currently reports a
                // gold user.
                if (goldViewModel.isGoldUser.value.isTrue()) {
                    root.setOnDebounceClickListener {
                        showDialog(TAG_COCKTAIL_INFO_DIALOG) {
                            CocktailInfoDialogFragment.newInstance(
                                CocktailInfo(
                                    cocktail.cocktailId,
                                    cocktail.cocktailKoreanName,
                                    cocktail.cocktailEnglishName,
                                    cocktail.rgbValue,
                                    cocktail.type
                                )
                            )
                        }
                    }
                }

                // Bar length is relative to the first (top) cocktail's count
                cocktailBar.progress = round((cocktail.cocktailCount.toFloat() / maxCount.cocktailCount)
                    .times(100)).toInt()
                // rgbValue is hex without the leading hash; Color.parseColor throws
                // IllegalArgumentException if the result is not a valid colour.
                cocktailBar.progressTintList =
                    ColorStateList.valueOf(Color.parseColor(("#" + cocktail.rgbValue)))

                cocktailCount.text = cocktail.cocktailCount.toString()

                // The drawable is picked from the cocktail type at the size used on this screen.
                cocktailImage.setImageResource(
                    CocktailResourceGetter.getCocktailFor(
                        cocktail.type,
                        CocktailResourceGetter.CocktailSize.STATS
                    )
                )
                cocktailImage.setBackgroundColor(Color.parseColor(("#" + cocktail.rgbValue)))

                cocktailName.text = cocktail.cocktailKoreanName
                cocktailCount.text = getString(R.string.count_of_things, cocktail.cocktailCount)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Replaces the whole list and redraws every row; both the initial fill and the collapse
         * and expand toggle go through here.
         */
        fun submitItems(list: List<CocktailDetail>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps the inflated item binding so onBindViewHolder can reach the row's views directly.
     */
    private class CocktailStatisticsItemViewHolder(
        val binding: ItemStatisticsCocktailBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
