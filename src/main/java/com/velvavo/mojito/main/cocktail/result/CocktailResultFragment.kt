/*
 * Shows the result of one shake: the cocktail picture with a fill animation, its name, the emojis
 * the user picked, a generated message, the user's story, and a delete action. A new instance is
 * built with newInstance, which puts a ShakeItInfo into the arguments; initBinding later reads it
 * back and binds every view from it. Story edits go out to StoryActivity and come back through
 * onActivityResult, which redraws the story views and passes the new values to the hosting
 * CocktailResultActivity. Deletion is confirmed in a yes/no dialog whose yes handler calls the
 * activity's deleteShakeIt.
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
import androidx.core.os.bundleOf
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.StoryActivity
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.network.model.ShakeItInfo
import com.velvavo.mojito.common.ui.CommonYesNoDialogFragment
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.FragmentMainShakeItBinding
import com.velvavo.mojito.main.cocktail.CocktailInfoDialogFragment
import com.velvavo.mojito.main.cocktail.CocktailResourceGetter
import com.velvavo.mojito.main.statistics.EmojiStatisticsAdapter
import com.velvavo.mojito.widget.VerticalSpaceDecoration

class CocktailResultFragment : BaseFragment() {

    /**
     * Set in onCreateView and used by initBinding, changeStoryViews and onActivityResult.
     */
    private var binding: FragmentMainShakeItBinding by viewBinding()
    /**
     * Stays null until initBinding builds it, so onResume does nothing before then.
     */
    private var cocktailAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored on recreation comes back without the onYesClick lambda, which is set
        // only in code, so the handler is reattached to the instance found by tag.
        if (savedInstanceState != null) {
            (parentFragmentManager.findFragmentByTag(TAG_DELETE_NO_YES_DIALOG) as? CommonYesNoDialogFragment)?.let { dialog ->
                setClickListenersForDelete(dialog)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Calling start again replays the fill from its start value, so the glass refills each
        // time the screen returns to the front.
        cocktailAnimator?.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainShakeItBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of editing the story in StoryActivity
        if (requestCode == REQ_EDIT_STORY && resultCode == Activity.RESULT_OK) {
            val storyTitle = data?.extras?.getString(StoryActivity.ARG_STORY_TITLE)
            val storyContent = data?.extras?.getString(StoryActivity.ARG_STORY_CONTENT)
            // With no data or extras the chain yields null, and orZero turns that into 0.
            val dailyShakeHistId = data?.extras?.getInt(StoryActivity.ARG_DAILY_SHAKE_HIST_ID).orZero()
            // Rebinding here also replaces the click listeners, so the next edit opens with the
            // newly saved title and story.
            changeStoryViews(binding, storyTitle, storyContent, dailyShakeHistId)
            (activity as? CocktailResultActivity)?.changeStory(storyTitle, storyContent, dailyShakeHistId)
        }
    }

    override fun initToolbar() { }

    override fun initBinding() {
        arguments?.run {
            // When there are no arguments, or the bundle holds no ShakeItInfo (newInstance was
            // given null), no view gets bound.
            getParcelable<ShakeItInfo>(ARG_SHAKE_IT)?.let { shakeItInfo ->
                val nickname = MojitoApp.prefs.userInfo?.nickname
                binding.run {
                    feelingOfNickname.text = getString(R.string.feeling_of_nickname, nickname)
                    madeByNickname.text = getString(R.string.made_by_nickname, nickname)

                    val emojiStatisticsAdapter = EmojiStatisticsAdapter(true)
                    emojiList.run {
                        setHasFixedSize(true)
                        addItemDecoration(
                            VerticalSpaceDecoration(
                                context,
                                dimenResId = R.dimen.dp_21,
                                firstDimen = R.dimen.dp_21
                            )
                        )
                        adapter = emojiStatisticsAdapter
                    }

                    deleteContainer.setOnDebounceClickListener {
                        // The tag lets onCreate find this dialog again after recreation.
                        showDialog(TAG_DELETE_NO_YES_DIALOG) {
                            val title = getString(R.string.ask_delete)
                            val desc = getString(R.string.notice_removal_of_cocktail_and_story)
                            CommonYesNoDialogFragment.newInstance(bigText = title, middleText = desc, isNoYes = true).apply {
                                setClickListenersForDelete(this)
                            }
                        }
                    }
                    cocktailImage.setImageResource(
                        CocktailResourceGetter.getCocktailFor(
                            shakeItInfo.cocktail.glassType, CocktailResourceGetter.CocktailSize.RESULT
                        )
                    )

                    // The stored RGB value needs a leading hash for parseColor, which throws if
                    // the result is not a valid colour string.
                    cocktailImageBg.progressTintList = ColorStateList.valueOf(Color.parseColor("#${shakeItInfo.cocktail.rgbValue}"))
                    val cocktailAnimPos = CocktailResourceGetter.getCocktailAnimPos(resources, shakeItInfo.cocktail.glassType)
                    // Animates the progress bar behind the glass from the glass type's start value
                    // to its end value, at a linear rate, so it looks like the glass is filling.
                    cocktailAnimator = ObjectAnimator.ofInt(cocktailImageBg, "progress", cocktailAnimPos.start, cocktailAnimPos.end).apply {
                        duration = resources.getInteger(R.integer.cocktail_fill_anim_delay).toLong()
                        interpolator = LinearInterpolator()
                        start()
                    }

                    cocktailName.run {
                        text = shakeItInfo.cocktail.koreanName
                        setOnDebounceClickListener {
                            showDialog(TAG_COCKTAIL_INFO_DIALOG) { CocktailInfoDialogFragment.newInstance(shakeItInfo.cocktail) }
                        }
                    }
                    // With one emoji the single-feeling text is used. Otherwise the list is sorted
                    // by score, highest first, and the top two titles are shown.
                    if (shakeItInfo.dailyEmojiList.size == 1) {
                        val emoji = shakeItInfo.dailyEmojiList[0]
                        givenFeeling.text = getString(R.string.given_feeling_of_one, emoji.emojiInfo.title)
                    } else {
                        val (emoji1, emoji2) = shakeItInfo.dailyEmojiList.sortedByDescending { it.score }.run {
                            get(0) to get(1)
                        }
                        givenFeeling.text = getString(R.string.given_feeling_of_two, emoji1.emojiInfo.title, emoji2.emojiInfo.title)
                    }

                    mentText.text = shakeItInfo.resultMsg
                    changeStoryViews(binding, shakeItInfo.title, shakeItInfo.story, shakeItInfo.dailyShakeHistId)
                    // The whole mapped list is kept so the toggle below can switch between the
                    // first three items and all of them.
                    val emojiDetailList = shakeItInfo.dailyEmojiList.map { it.mapToEmojiDetail() }
                    (emojiList.adapter as? EmojiStatisticsAdapter)?.let { adapter ->
                        if (emojiDetailList.size > MAX_COUNT_SHOWING_EMOJI) {
                            adapter.submitItems(emojiDetailList.take(MAX_COUNT_SHOWING_EMOJI))
                            emojiControlBtn.visibility = View.VISIBLE

                            emojiControlBtn.setOnDebounceClickListener {
                                // The adapter's current count is the only record of whether the
                                // list is open or closed.
                                if (adapter.itemCount > MAX_COUNT_SHOWING_EMOJI) {
                                    adapter.submitItems(emojiDetailList.take(MAX_COUNT_SHOWING_EMOJI))
                                    emojiControlBtnText.text = getString(R.string.see_more)
                                    emojiControlBtnIcon.setImageResource(R.drawable.ic_more_down_arrow_icon)
                                } else {
                                    adapter.submitItems(emojiDetailList)
                                    emojiControlBtnText.text = getString(R.string.unfold)
                                    emojiControlBtnIcon.setImageResource(R.drawable.ic_more_up_arrow_icon)
                                }
                            }
                        } else {
                            adapter.submitItems(emojiDetailList)
                            emojiControlBtn.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun changeStoryViews(binding: FragmentMainShakeItBinding, storyTitle: String?, story: String?, dailyShakeHistId: Int) {
        // A blank title is replaced by a default heading built from the user's nickname.
        if (storyTitle.isNullOrBlank()) {
            binding.storyTitle.text = getString(R.string.story_of_nickname, MojitoApp.prefs.userInfo?.nickname)
        } else {
            binding.storyTitle.text = storyTitle
        }

        // With neither a title nor a story, the screen asks the user to write one, and the extra
        // icon opens the editor too. If either is present, the edit label is shown and the content
        // row appears only when the story text is not blank.
        if (story.isNullOrBlank() && storyTitle.isNullOrBlank()) {
            binding.storyEditBtn.text = getString(R.string.write_story)
            binding.storyMoreIcon.visibility = View.VISIBLE
            binding.storyMoreIcon.setOnDebounceClickListener { StoryActivity.startActivityForResult(this, storyTitle, story, dailyShakeHistId) }
            binding.storyContent.visibility = View.GONE
        } else {
            binding.storyEditBtn.text = getString(R.string.edit)
            binding.storyMoreIcon.visibility = View.GONE
            binding.storyContent.visibility = if (story.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.storyContent.text = story
        }
        // The lambda captures this call's values, so every rebind has to set the listener again
        // for the editor to open with current text.
        binding.storyEditBtn.setOnDebounceClickListener { StoryActivity.startActivityForResult(this, storyTitle, story, dailyShakeHistId) }
    }

    private fun setClickListenersForDelete(dialog: CommonYesNoDialogFragment) {
        // The activity comes from the dialog rather than from this fragment, so the handler still
        // works when it is reattached after recreation.
        dialog.onYesClick = {
            (dialog.activity as? CocktailResultActivity)?.deleteShakeIt()
        }
    }

    companion object {
        private const val TAG_COCKTAIL_INFO_DIALOG = "cocktailInfoDialog"
        private const val TAG_DELETE_NO_YES_DIALOG = "deleteNoYesDialog"

        private const val ARG_SHAKE_IT = "shake_it"

        /**
         * Checked in onActivityResult to tell the story editor's result apart from other results.
         */
        private const val REQ_EDIT_STORY = 100
        /**
         * Above this many emojis, the list shows only this many until the user expands it.
         */
        private const val MAX_COUNT_SHOWING_EMOJI = 3

        /**
         * A null argument is allowed and leaves the fragment unbound, as initBinding skips
         * everything without a ShakeItInfo.
         */
        fun newInstance(shakeIt: ShakeItInfo?): CocktailResultFragment {
            return CocktailResultFragment().apply {
                arguments = bundleOf(
                    ARG_SHAKE_IT to shakeIt
                )
            }
        }
    }
}
