/*
 * View extensions for debounced clicks, the soft keyboard, larger touch areas, screen position,
 * fades and two animations. dropEmojiAnimation adds a small random emoji image to a
 * ConstraintLayout, drops it toward the middle of a given image view and removes it when done.
 * startSnackbarAnimation slides and fades a view in, holds it, then slides and fades it out.
 * Several calls post work to the view's message queue, so it runs after layout.
 */
package com.velvavo.mojito.common.utils.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.utils.OnDebounceClickListener
import com.velvavo.mojito.common.utils.animation.Ease
import com.velvavo.mojito.common.utils.animation.EasingInterpolator
import com.velvavo.mojito.main.emoji.EmojiResourceGetter
import com.google.android.material.animation.AnimationUtils
import kotlin.random.Random

fun View.setOnDebounceClickListener(interval: Long? = null, listener: (View) -> Unit) {
    // A null or non-positive interval falls back to DEFAULT_INTERVAL: 0 or -5 use the default, and
    // 500 stays 500.
    val targetInterval = if (interval != null && interval > 0L) interval else OnDebounceClickListener.DEFAULT_INTERVAL
    this.setOnClickListener(OnDebounceClickListener(targetInterval, listener))
}

fun View.setOnDebounceClickListener(interval: Long? = null, listener: View.OnClickListener) {
    val targetInterval = if (interval != null && interval > 0L) interval else OnDebounceClickListener.DEFAULT_INTERVAL
    this.setOnClickListener(OnDebounceClickListener(targetInterval, listener))
}

/**
 * Posted, so the keyboard is asked for once the view is attached to its window.
 */
fun View.focusAndShowKeyboard() {
    requestFocus()
    post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun View.expandTouchArea(value: Int) {
    // Posted so the hit rect comes from a laid-out view; the rect is in the parent's coordinates,
    // e.g. value 10 turns (0,0,40,40) into (-10,-10,50,50).
    this.post {
        val rect = Rect()
        getHitRect(rect)
        rect.top -= value
        rect.bottom += value
        rect.left -= value
        rect.right += value
        val parent = parent as? View
        // A parent keeps one TouchDelegate, so a later call for a sibling in the same parent
        // replaces this one.
        parent?.post {
            parent.touchDelegate = TouchDelegate(rect, this)
        }
    }
}

fun View.getLocationOnScreen(): Point {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}

// The platform jar here also has a hidden member getLocationOnScreen(): IntArray, which wins over
// the extension above, so these read the array form.
val View.screenY: Int
    get() = IntArray(2).also { getLocationOnScreen(it) }[1]

val View.screenX: Int
    get() = IntArray(2).also { getLocationOnScreen(it) }[0]

fun View.fadeIn(duration: Long = 100L) {
    alpha = 0f
    visibility = View.VISIBLE

    // Start the animation
    this.animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(null)
}

fun View.fadeOut(duration: Long = 100L) {
    this.animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
}

fun ConstraintLayout.dropEmojiAnimation(
    mojitoView: ImageView,
    needToCreate: Boolean,
    startFromTop: Boolean = false
) {
    if (!needToCreate) return
    // Before layout, top, left and the measured sizes are 0, so the drop path could not be
    // computed.
    if (!mojitoView.isLaidOut) return
    val emojiType = EmojiType.getRandomEmojiType()
    val emojiImg = AppCompatImageView(context)
    emojiImg.setImageResource(
        EmojiResourceGetter.getImageFor(emojiType, EmojiResourceGetter.EmojiSize.SMALL2)
    )
    // Measuring with 0 specs (UNSPECIFIED) gives the image its natural drawable size for the X
    // range below.
    emojiImg.measure(0, 0)

    // With top 700 and height 400, startY is 200 (2/7 of the top), or 0 when starting from the
    // top, and endY is 900, the image's vertical middle.
    val startY: Float = if (startFromTop) 0f else
        mojitoView.top.toFloat() * 2f / 7f
    val endY: Float =
        mojitoView.top.toFloat() + mojitoView.measuredHeight.toFloat() / 2f

    val baseX: Double =
        mojitoView.left + mojitoView.measuredWidth / 2.0
    // With left 100, width 400 and a 50px emoji, baseX is 300 and rangeX is 150, so X is drawn
    // from [150, 400). Random.nextDouble needs endX above startX, so the emoji must be narrower
    // than 3/4 of the image.
    val rangeX: Double =
        mojitoView.measuredWidth * 3 / 8.0

    val startX: Double =
        baseX - rangeX
    val endX: Double =
        baseX + rangeX - emojiImg.measuredWidth

    emojiImg.x = Random.nextDouble(startX, endX).toFloat()
    emojiImg.y = startY


    val translationY = ObjectAnimator.ofFloat(emojiImg, View.TRANSLATION_Y, startY, endY)
    translationY.interpolator = EasingInterpolator(Ease.SINE_IN)
    translationY.duration = 2000L
    translationY.addListener(object: Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            removeView(emojiImg)
        }

        override fun onAnimationCancel(animator: Animator) {
            //do nothing
        }

        override fun onAnimationRepeat(animator: Animator) {
            //do nothing
        }

        override fun onAnimationStart(animator: Animator) {
            //do nothing
        }
    })

    // Index 0 puts the emoji behind the other children.
    this.addView(emojiImg, 0)
    translationY.start()
}

/**
 * After 300 ms the view rises from the offset and fades in over 1111 ms. It holds for 1500 ms,
 * then sinks and fades out over 1111 ms, ending VISIBLE but transparent.
 */
fun View.startSnackbarAnimation(moveVariationDimen: Int) {
    val moveVariationDp = resources.getDimensionPixelSize(moveVariationDimen).toFloat()
    this.visibility = View.VISIBLE
    this.translationY = moveVariationDp
    this.alpha = 0f

    // moveDown and fadeOut carry only end values, so they read the current translation and alpha
    // when they start after the fade-in.
    val moveDown = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, moveVariationDp)
    setSnackbarAnim(moveDown)
    val fadeOut = ObjectAnimator.ofFloat(this, View.ALPHA, 0f)
    setSnackbarAnim(fadeOut)
    val moveUp = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f)
    setSnackbarAnim(moveUp)
    val fadeIn = ObjectAnimator.ofFloat(this, View.ALPHA, 1f)
    setSnackbarAnim(fadeIn)
    val moveUpAndFadeIn = AnimatorSet().apply {
        this.playTogether(moveUp, fadeIn)
        startDelay = 300L
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                val moveDownAndFadeOut = AnimatorSet().apply {
                    this.playTogether(moveDown, fadeOut)
                    startDelay = 1500L
                }
                moveDownAndFadeOut.start()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
    }
    moveUpAndFadeIn.start()
}

private fun setSnackbarAnim(animator: ObjectAnimator) {
    animator.duration = 1111L
    animator.interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR
}
