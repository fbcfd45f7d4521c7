/*
 * Shows one saved shake result: the cocktail image with an animated liquid fill tinted by the
 * cocktail's color, the feeling summary from its emojis, a collapsible emoji statistics list, and
 * a story section, all built from the shakeIt navigation argument in initBinding. The story
 * section is rebuilt through changeStoryViews, first from the argument and again whenever
 * StoryActivity returns a successful result. Deletion goes through a yes/no dialog found by tag,
 * whose yes handler calls the activity-scoped MainViewModel and then navigates up.
 */
package com.velvavo.mojito.main.cocktail.result

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.StoryActivity
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.ui.CommonYesNoDialogFragment
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.FragmentMainShakeItBinding
import com.velvavo.mojito.main.MainFragment
import com.velvavo.mojito.main.MainViewModel
import com.velvavo.mojito.main.calendar.DateType
import com.velvavo.mojito.main.cocktail.CocktailInfoDialogFragment
import com.velvavo.mojito.main.cocktail.CocktailResourceGetter
import com.velvavo.mojito.main.statistics.EmojiStatisticsAdapter
import com.velvavo.mojito.widget.VerticalSpaceDecoration

class SingleCocktailResultFragment : BaseFragment() {
    private var binding by viewBinding<FragmentMainShakeItBinding>()
    private val args by navArgs<SingleCocktailResultFragmentArgs>()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Created and started in initBinding; kept so onResume can replay the fill animation.
     */
    private var cocktailAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means recreation, and the fragment manager may restore the delete
        // dialog under its tag. The handler set on the earlier instance does not carry over to the
        // new fragment, so it is attached again here.
        if (savedInstanceState != null) {
            val fragment = requireActivity().supportFragmentManager.findFragmentByTag(TAG_DELETE_NO_YES_DIALOG)
            if (fragment is CommonYesNoDialogFragment) {
                setClickListenersForDelete(fragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // start() on an animator that has already run begins again from the start value, so the
        // fill replays each time the fragment resumes.
        cocktailAnimator?.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentMainShakeItBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful story result updates the views. If data or its extras are missing,
        // dailyShakeHistId is null and is passed through orZero.
        if (requestCode == StoryActivity.REQUEST_CODE_STORY && resultCode == Activity.RESULT_OK) {
            val storyTitle = data?.extras?.getString(StoryActivity.ARG_STORY_TITLE)
            val storyContent = data?.extras?.getString(StoryActivity.ARG_STORY_CONTENT)
            val dailyShakeHistId = data?.extras?.getInt(StoryActivity.ARG_DAILY_SHAKE_HIST_ID)
            changeStoryViews(
                binding,
                storyTitle,
                storyContent,
                dailyShakeHistId.orZero()
            )
        }
    }

    /**
     * The toolbar shows the shake's own date in year-month-day form, not today's date.
     */
    override fun initToolbar() {
        (activity as? MainActivity)?.changeToolbarTextAsCurrentDate(
            args.shakeIt.yearMonthDay,
            DateType.YEAR_MONTH_DAY
        )
    }

    override fun initBinding() {
        // init views
        val shakeIt = args.shakeIt
        val nickname = MojitoApp.prefs.userInfo?.nickname
        binding.feelingOfNickname.text = getString(R.string.feeling_of_nickname, nickname)
        binding.madeByNickname.text = getString(R.string.made_by_nickname, nickname)

        // A 21dp gap goes between rows and also before the first row.
        binding.emojiList.run {
            setHasFixedSize(true)
            addItemDecoration(
                VerticalSpaceDecoration(
                context,
                R.dimen.dp_21,
                firstDimen = R.dimen.dp_21))
            adapter =
                EmojiStatisticsAdapter(true)
        }

        // The delete dialog is shown through the activity under TAG_DELETE_NO_YES_DIALOG. onCreate
        // looks it up by that tag in the activity's fragment manager after recreation.
        binding.deleteContainer.setOnDebounceClickListener {
            (activity as? MainActivity)?.showDialog(TAG_DELETE_NO_YES_DIALOG) {
                CommonYesNoDialogFragment.newInstance(
                    getString(R.string.ask_delete),
                    getString(R.string.notice_removal_of_cocktail_and_story),
                    true
                ).also { dialog -> setClickListenersForDelete(dialog) }
            }
        }

        // The image is chosen by glass type at the result size. The liquid color comes from the
        // progress bar underneath it.
        binding.cocktailImage.setImageResource(
            CocktailResourceGetter.getCocktailFor(
                shakeIt.cocktail.glassType,
                CocktailResourceGetter.CocktailSize.RESULT
            )
        )
        // rgbValue is stored without a leading '#', and Color.parseColor needs one. The color
        // tints only the progress fill, so only the liquid takes the cocktail's color.
        binding.cocktailImageBg.progressTintList =
            ColorStateList.valueOf(Color.parseColor("#" + shakeIt.cocktail.rgbValue))

        // The "progress" property of cocktailImageBg is animated linearly from start to end for
        // each glass type. These bounds come from getCocktailAnimPos, so the liquid rises to that
        // glass's level.
        CocktailResourceGetter.getCocktailAnimPos(resources, shakeIt.cocktail.glassType).run {
            cocktailAnimator =
                ObjectAnimator.ofInt(
                    binding.cocktailImageBg,
                    "progress",
                    start,
                    end
                ).apply {
                    duration = resources.getInteger(R.integer.cocktail_fill_anim_delay).toLong()
                    interpolator = LinearInterpolator()
                    start()
                }
        }

        binding.cocktailName.run {
            text = shakeIt.cocktail.koreanName
            setOnDebounceClickListener {
                showDialog(TAG_COCKTAIL_INFO_DIALOG) {
                     CocktailInfoDialogFragment.newInstance(shakeIt.cocktail)
                }
            }
        }

        // One emoji gives the single-feeling sentence. Otherwise the two highest-scoring emojis
        // are named. For example, scores 2, 5 and 3 sort to 5, 3, 2, so the titles for 5 and 3 are
        // used. The else branch needs at least two entries.
        if (shakeIt.dailyEmojiList.size == 1) {
            val emojiData = shakeIt.dailyEmojiList[0]
            binding.givenFeeling.text = getString(
                R.string.given_feeling_of_one,
                emojiData.emojiInfo.title
            )
        } else {
            val sortedEmojiList = shakeIt.dailyEmojiList.sortedByDescending { it.score }
            val firstEmojiData = sortedEmojiList[0]
            val secondEmojiData = sortedEmojiList[1]
            binding.givenFeeling.text = getString(
                R.string.given_feeling_of_two,
                firstEmojiData.emojiInfo.title,
                secondEmojiData.emojiInfo.title
            )
        }

        binding.mentText.text = shakeIt.resultMsg

        // The story section first shows the title and story saved with this shake.
        changeStoryViews(
            binding,
            shakeIt.title,
            shakeIt.story,
            shakeIt.dailyShakeHistId
        )

        // init emoji list
        val emojiList = shakeIt.dailyEmojiList.map { it.mapToEmojiDetail() }
        (binding.emojiList.adapter as? EmojiStatisticsAdapter)?.apply {
            // Long lists start collapsed at MAX_VALUE_OF_EMOJI_STATS_AT_ONCE items, and the
            // control button toggles the view. Shorter lists show every item, and the button is
            // hidden.
            if (emojiList.size > MainFragment.MAX_VALUE_OF_EMOJI_STATS_AT_ONCE) {
                submitItems(emojiList.take(MainFragment.MAX_VALUE_OF_EMOJI_STATS_AT_ONCE))
                binding.emojiControlBtn.visibility = View.VISIBLE
                binding.emojiControlBtn.setOnDebounceClickListener {
                    // An item count above the limit means the list is expanded, so a click
                    // collapses it. Otherwise a click expands to the full list. The label and
                    // arrow are switched to match.
                    if (itemCount > MainFragment.MAX_VALUE_OF_EMOJI_STATS_AT_ONCE) {
                        submitItems(emojiList.take(MainFragment.MAX_VALUE_OF_EMOJI_STATS_AT_ONCE))
                        binding.emojiControlBtnText.text = getString(R.string.see_more)
                        binding.emojiControlBtnIcon.setImageResource(R.drawable.ic_more_down_arrow_icon)
                    } else {
                        submitItems(emojiList)
                        binding.emojiControlBtnText.text = getString(R.string.unfold)
                        binding.emojiControlBtnIcon.setImageResource(R.drawable.ic_more_up_arrow_icon)
                    }
                }
            } else {
                submitItems(emojiList)
                binding.emojiControlBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Called at startup and after each successful StoryActivity result. A blank title falls back
     * to the nickname-based story title.
     */
    private fun changeStoryViews(
        binding: FragmentMainShakeItBinding,
        title: String?,
        story: String?,
        dailyShakeHistId: Int
    ) {
        if (title.isNullOrBlank()) {
            val userInfo = MojitoApp.prefs.userInfo
            binding.storyTitle.text = getString(R.string.story_of_nickname, userInfo?.nickname)
        } else {
            binding.storyTitle.text = title
        }

        // Both title and story are blank, so the section is in write mode. The more icon also
        // opens StoryActivity, and the empty content view is hidden.
        if (story.isNullOrBlank() && title.isNullOrBlank()) { // 스토리가 없는 경우
            binding.storyEditBtn.text = getString(R.string.write_story)
            binding.storyMoreIcon.visibility = View.VISIBLE
            binding.storyMoreIcon.setOnDebounceClickListener {
                StoryActivity.startActivityForResult(
                    this,
                    title = title,
                    story = story,
                    dailyShakeHistId = dailyShakeHistId
                )
            }
            binding.storyContent.visibility = View.GONE
        } else { // 스토리가 있는 경우
            binding.storyEditBtn.text = getString(R.string.edit)
            binding.storyMoreIcon.visibility = View.GONE
            // A story with a title but no content still hides the content view.
            binding.storyContent.visibility = if (story.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.storyContent.text = story
        }

        // The listener is replaced on every call, so StoryActivity always receives the values from
        // the latest update.
        binding.storyEditBtn.setOnDebounceClickListener {
            StoryActivity.startActivityForResult(
                this,
                title = title,
                story = story,
                dailyShakeHistId = dailyShakeHistId
            )
        }
    }

    /**
     * Public so that onCreate can attach it to a restored dialog. Yes deletes the shake by its id
     * and date through the shared MainViewModel. It then navigates up using the NavController
     * found from the dialog.
     */
    fun setClickListenersForDelete(dialog: CommonYesNoDialogFragment) {
        dialog.onYesClick = {
            mainViewModel.deleteShakeIt(args.shakeIt.dailyShakeHistId, args.shakeIt.yearMonthDay)
            dialog.findNavController().navigateUp()
        }
    }

    companion object {
        /**
         * The delete tag is the lookup key that onCreate uses to find the restored dialog.
         */
        private const val TAG_DELETE_NO_YES_DIALOG = "deleteNoYesDialog"
        private const val TAG_COCKTAIL_INFO_DIALOG = "cocktailInfoDialog"
    }

}
