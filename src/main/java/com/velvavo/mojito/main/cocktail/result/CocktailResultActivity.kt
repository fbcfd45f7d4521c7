/*
 * Shows a swipeable pager of shake-it results and reports back to the launching fragment whether
 * any result was deleted or edited. The companion starts it with the list reversed and the
 * position mirrored to match. The view model owns the list and the current page, and the pager
 * adapter reads count, items and ids from it. Swipes go to the view model, and its page stream
 * drives jumps, the toolbar date and closing. Network state toggles the loading view and swiping.
 */
package com.velvavo.mojito.main.cocktail.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.base.PurchaseBaseActivity
import com.velvavo.mojito.common.network.model.NetworkState
import com.velvavo.mojito.common.network.model.ShakeItInfo
import com.velvavo.mojito.common.utils.MojitoDateFormat
import com.velvavo.mojito.common.utils.extensions.createIntent
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showNetworkFailPopup
import com.velvavo.mojito.databinding.ActivityCocktailResultBinding
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CocktailResultActivity : PurchaseBaseActivity() {
    companion object {

        private const val EXTRA_SHAKE_IT_LIST = "shake_it_list"
        private const val EXTRA_INITIAL_POSITION = "initial_position"

        const val REQUEST_CODE_COCKTAIL_RESULT = 101

        const val ARG_IS_COCKTAIL_RESULT_CHANGED = "isCocktailResultChanged"

        fun startActivityForResult(fragment: Fragment, shakeItList: List<ShakeItInfo>, position: Int) {
            fragment.startActivityForResult(
                fragment.context?.createIntent<CocktailResultActivity>(
                    EXTRA_SHAKE_IT_LIST to shakeItList.reversed().toTypedArray(),
                    EXTRA_INITIAL_POSITION to (shakeItList.size - position - 1)
                ),
                REQUEST_CODE_COCKTAIL_RESULT
            )
        }
    }

    private val binding: ActivityCocktailResultBinding by lazy {
        ActivityCocktailResultBinding.inflate(layoutInflater)
    }

    private val resultViewModel: CocktailResultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each element is cast to ShakeItInfo; if the extra is absent the view model list is left
        // untouched.
        val shakeItList: Array<out Parcelable>? = intent.getParcelableArrayExtra(EXTRA_SHAKE_IT_LIST)
        shakeItList?.let {
            resultViewModel.updateShakeItList(shakeItList.map { it as ShakeItInfo })
        }

        val initialPosition: Int = intent.getIntExtra(EXTRA_INITIAL_POSITION, -1)
        // -1 is the default from getIntExtra, so the page is only set when a position was passed.
        if (initialPosition != -1) resultViewModel.updatePage(initialPosition, true)

        initBindings()
        // The binding is inflated lazily on first access inside initBindings, before it becomes
        // the content view.
        setContentView(binding.root)

        initObservers()
    }

    /**
     * 뷰바인딩 초기화
     */
    private fun initBindings() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun createFragment(position: Int): Fragment {
                return CocktailResultFragment.newInstance(resultViewModel.getShakeIt(position))
            }

            override fun getItemCount(): Int {
                return resultViewModel.size
            }

            // Stable ids plus containsItem let FragmentStateAdapter drop fragments whose item was
            // removed when notifyDataSetChanged runs, instead of reusing them by position.
            override fun getItemId(position: Int): Long {
                return resultViewModel.shakeItId(position)
            }

            override fun containsItem(itemId: Long): Boolean {
                return resultViewModel.contains(itemId)
            }
        }

        // Keeps one neighbouring page on each side created.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Feeds user swipes back into the view model so it tracks the current page.
                    resultViewModel.updatePage(position)
                }
            })

        binding.closeBtn.setOnDebounceClickListener {
            finish()
        }

        if (!MojitoApp.prefs.swipeTutorialShowed) {
            binding.swipeTutorial.visibility = View.VISIBLE
            // Returning true consumes every touch, so the pager under the overlay cannot be swiped
            // until the tutorial is confirmed.
            binding.swipeTutorial.setOnTouchListener { _, _ ->
                true
            }

            binding.swipeTutorialConfirmButton.setOnDebounceClickListener {
                binding.swipeTutorial.visibility = View.GONE
                // Persisting the flag means the overlay is shown only until it is confirmed once.
                MojitoApp.prefs.swipeTutorialShowed = true
            }
        }
    }

    /**
     * 뷰모델 데이터 변경 감지 및 View Update 목적
     */
    private fun initObservers() {
        resultViewModel.currentPage.observe(this, Observer { pageInfo ->
            if (pageInfo.pageNum != -1) {
                // The adapter is refreshed before the jump so its count and ids match the list
                // when the new index is applied; the jump is not animated.
                if (pageInfo.pageChanged) {
                    binding.viewPager.adapter?.notifyDataSetChanged()
                    binding.viewPager.setCurrentItem(pageInfo.pageNum, false)
                }
                updateToolbarTitle(pageInfo.pageNum)
            } else {
                // A page number of -1 closes the screen.
                finish()
            }
        })

        resultViewModel.networkState.observe(this, Observer { apiState ->
            when (apiState) {
                is NetworkState.Loading -> {
                    showLoadingView()
                    // Swiping is blocked while a request runs, because delete and story updates
                    // use the pager's current item as their index.
                    binding.viewPager.isUserInputEnabled = false
                }
                is NetworkState.Success -> {
                    hideLoadingView()
                    binding.viewPager.isUserInputEnabled = true
                }
                is NetworkState.ApiError -> {
                    showNetworkFailPopup("API 에러!! => code=${apiState.code}, message=${apiState.message}")
                    hideLoadingView()
                    binding.viewPager.isUserInputEnabled = true
                }
                else -> {
                    showNetworkFailPopup("정의 되지 않은 에러!! => $apiState")
                    hideLoadingView()
                    binding.viewPager.isUserInputEnabled = true
                }
            }
        })
    }

    /**
     * The changed flag is set before the delete request is made, so the caller sees RESULT_OK even
     * if the request later fails.
     */
    fun deleteShakeIt() {
        setResultAsChanged()
        resultViewModel.deleteShakeIt(binding.viewPager.currentItem)
    }

    fun changeStory(title: String?, story: String?, dailyShakeHistId: Int) {
        setResultAsChanged()
        resultViewModel.updateStory(binding.viewPager.currentItem, title, story, dailyShakeHistId)
    }

    /**
     * Each call replaces the previous result with the same content, so repeated calls are
     * harmless.
     */
    private fun setResultAsChanged() {
        val intent = Intent().apply {
            putExtra(ARG_IS_COCKTAIL_RESULT_CHANGED, true)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * If the item or its date is missing, the previous title stays on screen.
     */
    private fun updateToolbarTitle(position: Int) {
        resultViewModel.getShakeIt(position)?.let {
            it.yearMonthDay?.let {
                binding.toolbarDayTitle.text = MojitoDateFormat.DotDay.getDotDayString(it)
            }
        }
    }
}
