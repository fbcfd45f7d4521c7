/*
 * Shows one tutorial page picked by the "page_number" argument and runs that page's animations.
 * onViewCreated reads the argument, stores the page number and fills the shared layout for page 0,
 * page 1 or any other value. onResume later starts the animations for that stored page, and
 * onPause clears the flag used by the emoji loop. For page 0, a loop runs for the view's lifetime
 * and calls dropEmojiAnimation every DROP_EMOJI_CREATION_DELAY ms, passing the createRandomEmojis
 * flag that onResume and onPause toggle.
 */
package com.velvavo.mojito.splash.tutorial

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.utils.extensions.dropEmojiAnimation
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentTutorialContentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TutorialContentFragment : BaseFragment() {

    /**
     * -1 means no page was set; onResume then matches no branch and starts nothing.
     */
    private var pageNumber = -1
    private var createRandomEmojis = false
    private var binding by viewBinding<FragmentTutorialContentBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTutorialContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initBinding() {}

    override fun initToolbar() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // Without the key no layout is filled and pageNumber stays -1.
            if (!it.containsKey("page_number")) null else {
                initView(it.getInt("page_number"))
            }
        }
    }

    private fun initView(pageNumber: Int) {
        this.pageNumber = pageNumber
        // Page 1 shows the type 2 image; every value other than 0 or 1 falls to the cocktail
        // layout, e.g. 5 shows the same view as 2.
        when (pageNumber) {
            0 -> initViewType1() //Emoji drop
            1 -> initViewType2()
            else -> initViewType3() //Cocktail
        }
    }

    override fun onResume() {
        super.onResume()
        // Only pages 0, 1 and 2 get animations here, and they restart on every resume, not just
        // the first.
        when (pageNumber) {
            0 -> {
                createRandomEmojis = true
            }
            1 -> {
                startBalloonAnimation()
                binding.tutorialImageType2.startAnimation(
                    AnimationUtils.loadAnimation(
                        context, R.anim.anim_shake_rotate
                    )
                )
            }
            2 -> {
                startBalloonAnimation()
                // Drives the view's "progress" property from 0 to 10000 at a steady rate, over the
                // duration read from the integer resource.
                ObjectAnimator.ofInt(
                    binding.tutorialImageType3Bg, "progress", 0, 10000
                ).run {
                    duration = resources.getInteger(R.integer.cocktail_fill_anim_delay).toLong()
                    interpolator = LinearInterpolator()
                    start()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The drop loop keeps running while paused; only the flag it passes changes.
        createRandomEmojis = false
    }

    private fun initViewType1() {
        binding.tutorialImageType1.visibility = View.VISIBLE
        binding.tutorialPhrases.setHtmlText(getString(R.string.tutorial_phrases_type1))
        binding.balloonTip.visibility = View.GONE
        // The loop has no exit of its own; it ends only when viewLifecycleScope is cancelled.
        viewLifecycleScope.launch {
            while (true) {
                binding.root.dropEmojiAnimation(
                    binding.tutorialImageType1, createRandomEmojis, true
                )
                delay(DROP_EMOJI_CREATION_DELAY)
            }
        }
    }

    private fun initViewType2() {
        binding.tutorialImageType2.visibility = View.VISIBLE
        binding.tutorialPhrases.setHtmlText(getString(R.string.tutorial_phrases_type2))
        binding.balloonTip.visibility = View.VISIBLE
        binding.balloonText.setHtmlText(getString(R.string.tutorial_balloon_type2))
    }

    private fun initViewType3() {
        binding.tutorialImageType3.visibility = View.VISIBLE
        binding.tutorialPhrases.setHtmlText(getString(R.string.tutorial_phrases_type3))
        binding.balloonTip.visibility = View.VISIBLE
        binding.balloonText.setHtmlText(getString(R.string.tutorial_balloon_type3))
    }

    /**
     * Moves the balloon up by dp_10 pixels and back down: repeatCount 1 with REVERSE plays the
     * move once forward and once backward, 1000 ms each, after a 300 ms delay, about 2.3 s in all.
     */
    private fun startBalloonAnimation() {
        ObjectAnimator.ofFloat(
            binding.balloonTip,
            View.TRANSLATION_Y,
            -1 * resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
        ).apply {
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
            startDelay = 300
            duration = 1_000
            start()
        }
    }

    companion object {
        /**
         * Milliseconds between loop iterations, roughly three drops per second.
         */
        const val DROP_EMOJI_CREATION_DELAY = 333L
    }
}
