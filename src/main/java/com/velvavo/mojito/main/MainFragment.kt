/*
 * Shows one day's main screen as one of two sub-layouts inside a single FragmentMainBinding: a
 * shake-it layout when the day's DailyShakeIt is marked as shaken, otherwise a no-shake-it layout
 * with an emoji list, a mojito ment and a shake button. All data comes from the activity-scoped
 * MainViewModel through observers registered in onViewCreated. The currentDailyShakeIt observer
 * picks the visible layout and requests details; the networkState observer drives the activity's
 * loading view and error popups. Both sub-bindings are held from onCreateView until onDestroyView
 * and are null outside that window, so every use goes through a safe call. Listeners on the shake
 * and delete dialogs are lambdas on this instance, so they are reattached when the fragment is
 * recreated from saved state.
 */
package com.velvavo.mojito.main

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.StoryActivity
import com.velvavo.mojito.base.StartFragment
import com.velvavo.mojito.common.db.DailyShakeIt
import com.velvavo.mojito.common.network.model.ApiCode
import com.velvavo.mojito.common.network.model.NetworkState
import com.velvavo.mojito.common.ui.CommonYesNoDialogFragment
import com.velvavo.mojito.common.utils.extensions.changeToDefaultMent
import com.velvavo.mojito.common.utils.extensions.getScreenWidth
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentMainBinding
import com.velvavo.mojito.databinding.FragmentMainNoShakeItBinding
import com.velvavo.mojito.databinding.FragmentMainShakeItBinding
import com.velvavo.mojito.main.calendar.DateType
import com.velvavo.mojito.main.emoji.EmojiRecyclerViewAdapter
import com.velvavo.mojito.widget.HorizontalSpaceDecoration
import com.linecorp.apng.ApngDrawable
import kotlinx.coroutines.launch

class MainFragment : StartFragment() {

    private var binding: FragmentMainBinding by viewBinding()

    internal val mainViewModel: MainViewModel by activityViewModels()


    internal var shakeItView: FragmentMainShakeItBinding? = null
    private var noShakeItView: FragmentMainNoShakeItBinding? = null

    internal var mainAnim: ApngDrawable? = null
    internal var cocktailAnimator: ObjectAnimator? = null

    /**
     * Compared with mainViewModel.dateYMD in the currentDailyShakeIt observer, where a difference
     * resets the ment. The first no-shake-it update therefore resets it unless dateYMD already
     * equals this initial value.
     */
    private var currentSelectedDate: String? = "19941121"

    companion object {
        internal const val TAG_COCKTAIL_INFO_DIALOG = "cocktailInfoDialog"
        internal const val TAG_EMOJI_COLLECTION_DIALOG = "emojiCollectionDialog"
        internal const val TAG_SHAKE_IT_DIALOG = "shakeItDialog"
        internal const val TAG_DELETE_NO_YES_DIALOG = "deleteNoYesDialog"

        /**
         * Only changeView reads these view types; any value other than VIEW_SHAKE_IT falls through
         * to the no-shake-it branch.
         */
        const val VIEW_SHAKE_IT = 0               // Case Shake it!!
        const val VIEW_NO_SHAKE_IT = 1            // Case No Shake it!!
        const val MAX_VALUE_OF_EMOJI_STATS_AT_ONCE = 3
    }

    /**
     * A recreated fragment is a new instance, so lambdas set on a previously shown dialog refer to
     * nothing useful. When restoring, the dialogs are looked up by tag and rewired to this
     * instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 회전 등으로 복원 될 경우 Listener 를 다시 붙인다.
        savedInstanceState?.run {
            (requireActivity().supportFragmentManager.findFragmentByTag(TAG_SHAKE_IT_DIALOG) as? ShakeItDialogFragment)?.let {
                setOnShakeFinishListener(it)
            }
            (requireActivity().supportFragmentManager.findFragmentByTag(TAG_DELETE_NO_YES_DIALOG) as? CommonYesNoDialogFragment)?.let {
                setClickListenersForDelete(it)
            }
        }
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        // Both sub-layouts are inflated together; only their visibility changes later, in
        // changeView.
        shakeItView = binding.mainShakeIt
        noShakeItView = binding.mainNoShakeIt
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initShakeItObservers()
        initNoShakeItObservers()
        initCommonObservers()
    }

    /**
     * The cocktail animation restarts and the date tooltip appears only for whichever sub-layout
     * is visible at the time of resuming.
     */
    override fun onResume() {
        super.onResume()
        // Case Shake It!!
        if (shakeItView?.root?.visibility == View.VISIBLE) cocktailAnimator?.start()

        // Case No Shake It!!
        if (noShakeItView?.root?.visibility == View.VISIBLE) (activity as? MainActivity)?.showChangeDateTooltipIfNeed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.menu_cocktail).isVisible = true
        menu.findItem(R.id.menu_no_shake_it_cocktail).isVisible = false
    }


    override fun onDestroyView() {

        super.onDestroyView()
        (activity as? MainActivity)?.hideChangeDateTooltip()
        // Dropping mainAnim matters: the no-shake-it initBindings loads the animation only while
        // mainAnim is null, so the next view gets a fresh one.
        mainAnim?.stop()
        mainAnim = null

        // Case Shake It!!
        shakeItView = null
        // Case No Shake It!!
        noShakeItView = null
        // The view model outlives this view. Clearing the ment stops its observer from delivering
        // the previous ment to the next view created for this fragment.
        mainViewModel.mojitoMent.value = null       // Case No Shake It!! - Mojito Ment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only the story request with RESULT_OK updates the story. A missing id becomes 0.
            requestCode == StoryActivity.REQUEST_CODE_STORY && resultCode == Activity.RESULT_OK -> {
                val title = data?.extras?.getString(StoryActivity.ARG_STORY_TITLE)
                val content = data?.extras?.getString(StoryActivity.ARG_STORY_CONTENT)
                // If data or its extras are null, id is null and orZero turns it into 0.
                val id = data?.extras?.getInt(StoryActivity.ARG_DAILY_SHAKE_HIST_ID)

                // Case Shake it!!
                shakeItView?.let { binding ->
                    changeStoryViews(binding, title, content, id.orZero())
                }
            }
        }
    }


    /**
     * The up button is given the "more list" drawable instead of the usual back arrow. The title
     * comes from the current dateYMD value, which may not be set yet.
     */
    override fun initToolbar() {
        (activity as? MainActivity)?.run mainActivity@{
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(ContextCompat.getDrawable(this@mainActivity, R.drawable.ic_main_more_list))
            }
            changeToolbarTextAsCurrentDate(mainViewModel.dateYMD.value, DateType.YEAR_MONTH_DAY)
        }
    }

    /**
     * Both overloads run because both sub-layouts exist at once; the one currently hidden is still
     * prepared.
     */
    override fun initBinding() {
        shakeItView?.let { binding ->
            initBindings(binding)
        }
        noShakeItView?.let { binding ->
            initBindings(binding)
        }
    }

    /**
     * Case Shake It!!
     */
    private fun initBindings(binding: FragmentMainShakeItBinding) {
        // setUpBindings runs inside a launched coroutine, so this method returns before the setup
        // finishes.
        viewLifecycleScope.launch {
            setUpBindings(binding)
        }
    }

    /**
     * Case No Shake It!!
     */
    private fun initBindings(binding: FragmentMainNoShakeItBinding) {
        // prefs 에 따른 emoji name 보여질 상태에 따라 하단 margin 증가
        val decoValue: Int
        // The emoji list is taller when names are shown. decoValue is the list height, reused
        // below as the bottom margin for both the contents and the mojito image.
        if (MojitoApp.prefs.showEmojiName) {
            decoValue = resources.getDimensionPixelSize(R.dimen.main_no_shake_it_emoji_list_view_height_with_name)
        } else {
            decoValue = resources.getDimensionPixelSize(R.dimen.main_no_shake_it_emoji_list_view_height_without_name)
        }
        binding.innerContents.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = decoValue }

        binding.emojiRecyclerview.run {
            setHasFixedSize(true)
            adapter =
                EmojiRecyclerViewAdapter(
                    binding, mainViewModel
                )
            addItemDecoration(HorizontalSpaceDecoration(resources, R.dimen.dp_26, R.dimen.dp_20))
        }

        // The ment is cleared first, so an old ment does not stay on screen while the listener
        // decides what to show.
        binding.shakeItButton.setOnDebounceClickListener {
            mainViewModel.clearMojitoMent()
            // Opens the shake dialog, or shows the no-emotion ment when nothing is recorded.
            NoShakeItClickListener(this, binding)(it)
        }

        // Mojito Ment Change 2. 눌렀을 때
        binding.mojitoMent.setOnDebounceClickListener { mainViewModel.getMent() }

        // Mojito Animator
        binding.imgMojitoMain.run {
            // emoji 목록 높이에 따라 margin 이 달라지므로 init 때 마다 다시 설정한다.
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The image sits above the emoji list plus a band of 176/360 of the screen width.
                // For example, a 1080-pixel-wide screen gives 1080 * 176 / 360 = 528, and the
                // margin is decoValue + 528.
                bottomMargin = decoValue + (context.getScreenWidth() * 176 / 360).toInt()
            }
            //  애니메이션 중복 실행 방지를 위해 mainAnim null 체크
            if (mainAnim == null) {
                // loadMainAnim gets the image view and decoValue; the null check means a view
                // already holding an animation does not load a second one.
                viewLifecycleScope.launch {
                    loadMainAnim(this@run, decoValue)
                }
            }
        }

        // Case No Shake It!! - 지나간 감정 개수
        binding.passedEmotionCount.setOnDebounceClickListener(listener = EmojiCollectionClickListener(this))

        // Mojito Ment Change 1. 오늘에 따른 날짜 변경시
        binding.mojitoMent.changeToDefaultMent(mainViewModel.currentDailyShakeIt.value?.emojis?.sumBy { it.score }.orZero() == 0)
    }

    /**
     * Case SHAKE It!!
     * 스토리 관련 텍스트 변경
     */
    internal fun changeStoryViews(dataBinding: FragmentMainShakeItBinding, title: String?, content: String?, id: Int) {
        // Called with id 0 when the story result carried no id (see onActivityResult).
        viewLifecycleScope.launch {
            updateStoryViews(
                dataBinding,
                title,
                content,
                id
            )
        }
    }

    private fun initShakeItObservers() {
        // Registered on viewLifecycleOwner, so the observer goes away with the view and a new one
        // is added for each new view.
        mainViewModel.shakeIt.observe(viewLifecycleOwner, ShakeItObserver(this))
    }

    private fun initNoShakeItObservers() {
        mainViewModel.mojitoMent.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(ment: String?) {
                // A null ment clears the text; the safe calls cover updates that arrive when no
                // view binding is held.
                noShakeItView?.mojitoMent?.text = ment
            }
        })
    }

    private fun initCommonObservers() {
        // Each update chooses the layout. A shaken day also triggers loading its details by
        // shakeItId. Any other day, including a null value, shows the emoji total instead.
        mainViewModel.currentDailyShakeIt.observe(viewLifecycleOwner, object : Observer<DailyShakeIt?> {
            override fun onChanged(data: DailyShakeIt?) {
                // CASE 쉐이킷을 눌렀느냐 안눌렀냐
                if (data?.isShakeIt.isTrue()) {
                    changeView(VIEW_SHAKE_IT)
                    // 상세 아이템 정보 조회
                    mainViewModel.getShakeIt(data?.shakeItId.orZero())

                } else {
                    changeView(VIEW_NO_SHAKE_IT)
                    // Sums the scores of all emojis, e.g. scores 2, 0 and 3 give 5; a null day or
                    // a null emoji list gives 0.
                    val totalCount = data?.emojis?.sumBy { it.score }.orZero()

                    // 각 날짜 마다 이동시, Emotion 총합이 0인 경우 mojito ment 및 상태 초기화
                    noShakeItView?.passedEmotionCount?.text = totalCount.toString()
                    // The ment is reset only when the date changes. A later update for the same
                    // date, for example after an emoji is added, keeps the current ment.
                    if (currentSelectedDate != mainViewModel.dateYMD.value) {
                        currentSelectedDate = mainViewModel.dateYMD.value
                        noShakeItView?.mojitoMent?.changeToDefaultMent(totalCount == 0)
                    }
                }
            }
        })

        mainViewModel.networkState.observe(viewLifecycleOwner, object : Observer<NetworkState?> {
            override fun onChanged(state: NetworkState?) {
                when (state) {
                    is NetworkState.Loading -> {
                        (activity as? MainActivity)?.showLoadingView()
                    }
                    is NetworkState.Success -> {
                        (activity as? MainActivity)?.hideLoadingView()
                    }
                    // 이미 쉐이킷 했거나 쉐이킷이 없는 경우 동기화
                    is NetworkState.ApiError -> {
                        // These two server codes mean the local state disagrees with the server,
                        // so it is re-synced instead of showing an error; any other code is shown.
                        if (state.code == ApiCode.ALREADY_SHAKEIT.code || state.code == ApiCode.NO_SHAKEIT_EXIST.code) {
                            (activity as? MainActivity)?.showLoadingView()
                            // Loading is shown and hidden around the sync instead of showing an
                            // error popup.
                            mainViewModel.syncShakeIt()
                            (activity as? MainActivity)?.hideLoadingView()
                        } else {
                            showNetworkFailPopUp("API error => $state")
                            (activity as? MainActivity)?.hideLoadingView()
                        }
                    }
                    else -> {
                        // Also reached for a null state and for any NetworkState type not matched
                        // above.
                        showNetworkFailPopUp("정의 되지 않은 에러!! => $state")
                        (activity as? MainActivity)?.hideLoadingView()
                    }
                }
            }
        })
    }

    /**
     * ViewType 에 따른 View 변경
     */
    private fun changeView(nextView: Int) {
        (activity as? MainActivity)?.hideLoadingView()
        // The loading view is hidden before the switch. Only the no-shake-it branch shows the date
        // tooltip, which matches the check in onResume.
        when (nextView) {
            VIEW_SHAKE_IT -> {
                shakeItView?.root?.isVisible = true
                noShakeItView?.root?.isGone = true
            }
            else -> {
                shakeItView?.root?.isGone = true
                noShakeItView?.root?.isVisible = true
                (activity as? MainActivity)?.showChangeDateTooltipIfNeed()
            }
        }
    }

    /**
     * DialogFragment Restore 처리를 위한 메소드 분리
     */
    internal fun setOnShakeFinishListener(dialogFragment: ShakeItDialogFragment) {
        // Kept as a separate method so onCreate can rewire a restored dialog. When the shake
        // finishes, it shakes the day held at that moment, and does nothing if no day is loaded.
        dialogFragment.onShakeItFinish = {
            mainViewModel.currentDailyShakeIt.value?.let { dailyShakeIt ->
                mainViewModel.shakeIt(dailyShakeIt)
            }
        }
    }

    internal fun setClickListenersForDelete(dialogFragment: CommonYesNoDialogFragment) {
        // Deletes using the shakeItId and date of the day current when Yes is clicked, not when
        // the dialog opened; if no day is loaded, nothing happens.
        dialogFragment.onYesClick = {
            mainViewModel.currentDailyShakeIt.value?.let { dailyShakeIt ->
                mainViewModel.deleteShakeIt(dailyShakeIt.shakeItId, dailyShakeIt.date)
            }
        }
    }

}
