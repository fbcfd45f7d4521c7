/*
 * Shows a day's cocktail screen before any shake result is displayed. It watches that day's shake
 * record from the database and the shared MainViewModel. When the record is flagged as shaken, it
 * asks the view model to load the result, and the view model's shakeIt value then triggers
 * navigation to the single cocktail result screen. Otherwise it shows the summed emoji score and
 * lets the user open the shake dialog or the emoji collection dialog. An animated drawable is
 * decoded on a background dispatcher and stopped when the view is destroyed.
 */
package com.velvavo.mojito.main.cocktail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.db.MojitoDatabase
import com.velvavo.mojito.common.utils.extensions.getScreenWidth
import com.velvavo.mojito.common.utils.extensions.isFalse
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.common.utils.extensions.changeToDefaultMent
import com.velvavo.mojito.databinding.FragmentMainNoShakeItBinding
import com.velvavo.mojito.main.MainViewModel
import com.velvavo.mojito.main.ShakeItDialogFragment
import com.velvavo.mojito.main.calendar.DateType
import com.velvavo.mojito.main.emoji.EmojiCollectionDialogFragment
import com.velvavo.mojito.main.emoji.EmojiRecyclerViewAdapter
import com.velvavo.mojito.widget.HorizontalSpaceDecoration
import com.linecorp.apng.ApngDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoShakeItCocktailResultFragment : BaseFragment() {

    private var binding by viewBinding<FragmentMainNoShakeItBinding>()
    private var mainAnim: ApngDrawable? = null
    private val args by navArgs<NoShakeItCocktailResultFragmentArgs>()

    private val shakeItDao = MojitoDatabase.instance.shakeItDao()

    // Shared with the other fragments of the activity
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Built lazily so navArgs are read only after the fragment has its arguments. It is created
     * once per fragment instance and kept across view recreations, so its value survives while the
     * view is rebuilt.
     */
    private val currentDailyShakeIt by lazy {
        shakeItDao.getDailyShakeIt(date = args.currentDate).asLiveData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored ShakeItDialogFragment comes back without its onShakeItFinish lambda, because
        // lambdas are not saved in the instance state. It is found again by the same tag used when
        // it was shown, and the callback is reattached so a shake finished in the restored dialog
        // still reaches the view model.
        if (savedInstanceState != null) {
            val fragment = requireActivity().supportFragmentManager.findFragmentByTag(TAG_SHAKE_IT_DIALOG) as? ShakeItDialogFragment
            fragment?.also {
                setOnShakeFinishListener(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainNoShakeItBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation check uses the record's current isShakeIt value through isFalse. This
        // keeps a shakeIt value that arrives for a day that has not been shaken from opening the
        // result screen.
        mainViewModel.shakeIt.observe(viewLifecycleOwner) { info ->
            // value가 바뀔 때, shakeIt을 안했다면 fragment 이동하지 않음
            if (info != null && !currentDailyShakeIt.value?.isShakeIt.isFalse()) {
                findNavController().navigateSafely(
                        NoShakeItCocktailResultFragmentDirections
                                .actionNoShakeItCocktailResultFragmentToSingleCocktailResultFragment(info)
                )
            }
        }

        // If the record is flagged as shaken, the result is loaded by its id, and orZero turns a
        // null id into 0. Otherwise the label shows the sum of the emoji scores. For example,
        // scores 2 and 3 show "5", and a null record or null emoji list shows "0".
        currentDailyShakeIt.observe(viewLifecycleOwner) { info ->
            if (info?.isShakeIt.isTrue()) {
                mainViewModel.getShakeIt(shakeItId = info?.shakeItId.orZero())
            } else {
                binding.passedEmotionCount.also {
                    it.text = info?.emojis?.sumOf { it.score }.orZero().toString()
                }
            }
        }

        // 도전!과제 문구 변경
        mainViewModel.mojitoMent.observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                binding.mojitoMent.text = it
            }
        }

        // Decoding runs on Dispatchers.IO, but withContext returns to the launching scope before
        // the drawable is set on the view and started.
        viewLifecycleScope.launch {
            // background thread로 instance 생성
            mainAnim = withContext(Dispatchers.IO) {
                ApngDrawable.decode(resources, R.raw.ic_mojito_animated).apply { loopCount = 0 }
            }
            binding.imgMojitoMain.setImageDrawable(mainAnim)
            mainAnim?.start()
        }
    }

    /**
     * Stopping and clearing the drawable keeps the animation from running after the view it was
     * drawn into is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainAnim?.stop()
        mainAnim = null
    }

    override fun initToolbar() {
        (activity as? MainActivity)?.changeToolbarTextAsCurrentDate(
            date = args.currentDate,
            dateType = DateType.YEAR_MONTH_DAY
        )
    }

    override fun initBinding() {
        binding.apply {
            // set margin
            val verticalMargin = resources.getDimensionPixelSize(
                    if (MojitoApp.prefs.showEmojiName)
                        R.dimen.main_no_shake_it_emoji_list_view_height_with_name
                    else
                        R.dimen.main_no_shake_it_emoji_list_view_height_without_name
            )
            // This margin depends on whether emoji names are shown. The cocktail image margin
            // below adds the same value.
            innerContents.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = verticalMargin }

            // emoji list view
            emojiRecyclerview.apply {
                setHasFixedSize(true)
                adapter = EmojiRecyclerViewAdapter(binding, mainViewModel, staticDate = args.currentDate)
                addItemDecoration(
                    HorizontalSpaceDecoration(
                        resources,
                        R.dimen.dp_26,
                        R.dimen.dp_20
                    )
                )
            }

            // shake it button
            shakeItButton.setOnDebounceClickListener {
                // The check reads the LiveData's current value. If the record has not loaded yet,
                // the sum is 0 and the no-emotion message is shown instead of opening the dialog.
                if (currentDailyShakeIt.value?.emojis?.sumOf { it.score }.orZero() == 0) {
                    mojitoMent.text = getString(R.string.no_emotion)
                } else {
                    (activity as? MainActivity)?.showDialog(TAG_SHAKE_IT_DIALOG) {
                        ShakeItDialogFragment().apply { setOnShakeFinishListener(this) }
                    }
                }
            }

            mojitoMent.setOnDebounceClickListener { mainViewModel.getMent() }

            // cocktail image
            imgMojitoMain.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The bottom margin scales with screen width, plus the list margin. For example, a
                // width of 720 gives 720 * 176 / 360 = 352, plus verticalMargin.
                bottomMargin = (imgMojitoMain.context.getScreenWidth() * 176 / 360 + verticalMargin).toInt()
            }

            passedEmotionCount.setOnDebounceClickListener {
                (activity as? MainActivity)?.showDialog(TAG_EMOJI_COLLECTION_DIALOG) {
                    EmojiCollectionDialogFragment.newInstance(selectedDateString = args.currentDate, viewType = 1)
                }
            }

            // This reads the record once, when binding starts, instead of through the observed
            // LiveData. A total of 0 selects the message variant for a day with no emoji points.
            val totalMojitoPoint = shakeItDao.getDailyShakeItOnce(date = args.currentDate)?.emojis?.sumOf { it.score }.orZero()
            mojitoMent.changeToDefaultMent(isEmojiCountZero = (totalMojitoPoint == 0))
        }
    }

    private fun setOnShakeFinishListener(dialog: ShakeItDialogFragment) {
        // The record is read when the shake finishes, not when the listener is attached. If no
        // record has loaded by then, the view model is not called.
        dialog.onShakeItFinish = { currentDailyShakeIt.value?.also { mainViewModel.shakeIt(dailyShakeIt = it) } }
    }

    companion object {
        private const val TAG_SHAKE_IT_DIALOG = "shakeItDialog"
        private const val TAG_EMOJI_COLLECTION_DIALOG = "emojiCollectionDialog"
    }
}
