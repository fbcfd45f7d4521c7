/*
 * Shows every emoji type in a list and, on a tap, drops a small copy of that emoji onto the main
 * illustration with a one-second falling animation. Each position maps to one enum constant whose
 * ordinal is also the view type, so each holder is built for one fixed type and its click listener
 * is set once. A tap records a score, adds a temporary image view to the fragment root and
 * animates it down. The shared drop list counts drops in flight: the message fades out when the
 * first one starts, and it is reloaded and fades back in when the last one ends.
 */
package com.velvavo.mojito.main.emoji

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.utils.animation.Ease
import com.velvavo.mojito.common.utils.animation.EasingInterpolator
import com.velvavo.mojito.common.utils.extensions.fadeIn
import com.velvavo.mojito.common.utils.extensions.fadeOut
import com.velvavo.mojito.databinding.FragmentMainNoShakeItBinding
import com.velvavo.mojito.databinding.ItemEmojiImageBinding
import com.velvavo.mojito.main.MainViewModel
import com.velvavo.mojito.main.emoji.EmojiResourceGetter.EmojiSize
import kotlin.random.Random

class EmojiRecyclerViewAdapter(private val mainBinding: FragmentMainNoShakeItBinding, private val mainViewModel: MainViewModel, private val staticDate: String? = null) : RecyclerView.Adapter<EmojiItemViewHolder>() {

    /**
     * Only its size is read as a count of drops still animating; entries are added on start and
     * the oldest is removed on end.
     */
    private val dropEmojiList = mutableListOf<EmojiType>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiItemViewHolder {
        // The view type is the enum ordinal, so it maps straight back to the constant for that
        // position.
        val emojiType = EmojiType.values()[viewType]
        return EmojiItemViewHolder(
            ItemEmojiImageBinding.inflate(LayoutInflater.from(parent.context), parent, false), emojiType
        ).apply {
            this.binding.emojiImage.setOnClickListener {
                emojiDrop(mainBinding, emojiType)
                if (MojitoApp.prefs.useEmojiVibration) {
                    // The flag makes feedback play even when the system haptic setting is off, so
                    // only the app preference gates it.
                    this.binding.emojiImage.performHapticFeedback(
                        MojitoApp.prefs.developHapticFeedback, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(holder: EmojiItemViewHolder, position: Int) {
        holder.binding.emojiImage.setImageResource(EmojiResourceGetter.getImageFor(holder.emojiType, EmojiSize.NORMAL))
        holder.binding.emojiName.apply {
            visibility = if (MojitoApp.prefs.showEmojiName) {
                View.VISIBLE
            } else View.GONE
            text = resources.getString(holder.emojiType.emojiNameRes)
        }
    }

    /**
     * The item count equals the number of enum constants, so position n is always the n-th
     * constant.
     */
    override fun getItemCount(): Int = EmojiType.values().size

    override fun getItemViewType(position: Int): Int {
        return EmojiType.values()[position].ordinal
    }

    private fun emojiDrop(binding: FragmentMainNoShakeItBinding, emojiType: EmojiType) {
        val dropImageView = AppCompatImageView(binding.root.context).apply {
            setImageResource(EmojiResourceGetter.getImageFor(emojiType, EmojiSize.SMALL2))
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        // Only measured, never added to the layout; its measured width sets the horizontal range
        // for the drop.
        val mojitoMouthImageView = AppCompatImageView(binding.root.context).apply {
            setImageResource(R.drawable.ic_main_mojito_illust)
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }

        val mojitoImageView = binding.imgMojitoMain

        // The emoji falls from above the illustration down to its vertical center
        val startY = mojitoImageView.top * 2f / 7f
        // For a top of 700 and a height of 400, the drop goes from y 200 to y 900.
        val endY = mojitoImageView.top + mojitoImageView.height / 2f

        val startYFloat = startY
        val endYFloat = endY

        // Random x within the middle three quarters of the illustration's measured width
        val centerX = mojitoImageView.left + mojitoImageView.width / 2.0
        // With centerX 500, a mouth width of 800 and a drop width of 60, x is drawn from 200 up to
        // 740, so the drop's right edge stays inside the range; nextDouble needs the upper bound
        // above the lower.
        val startX = (Random.nextDouble(
            centerX - mojitoMouthImageView.measuredWidth * 3 / 8.0,
            centerX + mojitoMouthImageView.measuredWidth * 3 / 8.0 - dropImageView.measuredWidth
        )).toFloat()
        // Same start and end x, so the horizontal animator holds the position while only y moves.
        val endX = startX

        dropImageView.x = startX
        dropImageView.y = startY

        val animatorX = ObjectAnimator.ofFloat(
            dropImageView, View.TRANSLATION_X, startX, endX
        )
        val animatorY = ObjectAnimator.ofFloat(
            dropImageView, View.TRANSLATION_Y, startYFloat, endYFloat
        )
        // Sine-in easing starts slow and speeds up, like a fall.
        animatorY.interpolator = EasingInterpolator(Ease.SINE_IN)

        val anim = AnimatorSet()
        anim.playTogether(animatorX, animatorY)
        anim.duration = 1000
        anim.startDelay = 100

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Runs after the 100 ms start delay; only the first of several overlapping drops
                // hides the message.
                if (dropEmojiList.isEmpty()) {
                    binding.mojitoMent.fadeOut()
                }
                dropEmojiList.add(emojiType)
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.root.removeView(dropImageView)
                // Drops share one duration and delay, so they end in the order they started, and
                // removing the oldest keeps the count right.
                dropEmojiList.removeFirst()
                if (dropEmojiList.isEmpty()) {
                    mainViewModel.getMent()
                    binding.mojitoMent.fadeIn()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Index 0 puts the drop under the root's other children in drawing order.
        binding.root.addView(dropImageView, 0)
        // The score is counted right away, before the animation plays; a fixed date passed to the
        // adapter takes precedence over the view model's current date.
        mainViewModel.increaseEmojiScore(emojiType, staticDate ?: mainViewModel.dateYMD.value)
        anim.start()
    }

    companion object {
        private const val VIBRATE_TIME = 50L
    }
}
