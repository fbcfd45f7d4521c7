/*
 * Shows a dimmed, non-cancelable loading dialog whose layout's ImageView children each get a
 * random emoji and then fade out and back in forever. Each image starts its fade 200 ms after the
 * one before it, so the fades ripple across the row. On every repeat, an image swaps its emoji for
 * one that no image currently shows. The emojis list, indexed by each child's position in the root
 * layout, is the state shared between setup and the repeat listeners. The isOnDestroyView flag
 * lets those listeners cancel their own infinite animators once the view is gone.
 */
package com.velvavo.mojito.base

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.velvavo.mojito.R
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.utils.Lm
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.CommonLoadingViewBinding
import com.velvavo.mojito.main.emoji.EmojiResourceGetter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingDialogFragment : DialogFragment() {

    private var binding: CommonLoadingViewBinding by viewBinding()

    private val loadingAnimators = mutableListOf<ObjectAnimator>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches cannot dismiss the dialog, so the caller must dismiss
        // it in code.
        setCancelable(false)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is already in place when onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.CustomDimDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonLoadingViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Five distinct types are picked in random order. The list stays mutable because the
        // repeat listener replaces entries in place, using the same index as the child.
        val emojis = EmojiType.values().toList().shuffled().take(5).toMutableList()
        binding.root.children.forEachIndexed { index, child ->
            if (child is ImageView) {
                child.setImageResource(
                    EmojiResourceGetter.getImageFor(
                        emojis[index],
                        EmojiResourceGetter.EmojiSize.SMALL2
                    )
                )
                child.alpha = 1.0f
                viewLifecycleScope.launch {
                    // Staggers the start by position: the child at index 2 waits 400 ms and the
                    // one at index 4 waits 800 ms.
                    delay((index * 200).toLong())
                    val animator = ObjectAnimator.ofFloat(child, View.ALPHA, 0.0f)
                    animator.duration = 1000
                    animator.repeatMode = ValueAnimator.REVERSE
                    // The alpha goes 1 to 0 in 1000 ms, then runs back, with no end, so a repeat
                    // fires every second.
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {

                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // An infinite animator never ends by itself, so after the view is
                            // destroyed it is cancelled at its next repeat. Cancelling also fires
                            // onAnimationEnd, which drops it from loadingAnimators.
                            if (isOnDestroyView) {
                                animator.cancel()
                            } else {
                                // Swap in a random emoji that is not currently shown
                                val newEmoji =
                                    EmojiType.values()
                                        .filter { !emojis.any { emoji -> emoji.emojiId == it.emojiId } }
                                        .shuffled()[0]
                                Lm.d("EMOJI", "$index -> ${getString(newEmoji.emojiNameRes)}")
                                // Replaces the entry at the same slot, so the next filter excludes
                                // what this child now shows.
                                emojis.removeAt(index)
                                emojis.add(index, newEmoji)
                                child.setImageResource(
                                    EmojiResourceGetter.getImageFor(
                                        newEmoji,
                                        EmojiResourceGetter.EmojiSize.SMALL2
                                    )
                                )
                            }
                        }

                    })
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            loadingAnimators.remove(animator)
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }

                    })
                    // Holds only animators that are still running; the listener above removes each
                    // one when it ends.
                    loadingAnimators.add(animator)
                    animator.start()
                }
            }
        }
    }

    /**
     * Set before super.onDestroyView so that repeat listeners firing afterwards see it and cancel.
     */
    private var isOnDestroyView = false
    override fun onDestroyView() {
        isOnDestroyView = true
        super.onDestroyView()
    }
}
