/*
 * Shows a non-cancelable dialog that asks the user to shake the device, fills a progress bar while
 * they shake, then calls onShakeItFinish and closes. The accelerometer listener is active only
 * between onResume and onPause, and it ignores readings until the shake button moves currentStep
 * to the shaking step. Each strong enough reading calls progressChange, which animates the bar
 * 5000 units further. When an animation ends with its target at or past the bar's max, the dialog
 * finishes, and isShakeItFinished makes sure this happens only once.
 */
package com.velvavo.mojito.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils

import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseDialogFragment
import com.velvavo.mojito.common.utils.Lm
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.DialogShakeItBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random

class ShakeItDialogFragment : BaseDialogFragment(), SensorEventListener {

    /**
     * Called when the user taps the instant-finish text, or when the progress target reaches max
     * at the end of an animation.
     */
    var onShakeItFinish: (() -> Unit)? = null

    private var binding: DialogShakeItBinding by viewBinding()

    private var sensorManager: SensorManager? = null
    private var vibrator: Vibrator? = null
    private var sensor: Sensor? = null

    /**
     * The value the running animation is heading to; progressChange starts a new animation only
     * once the bar's progress has reached it.
     */
    private var targetProgress: Int = 0
    /**
     * Read from the progress bar in onCreateView and compared with targetProgress when an
     * animation ends.
     */
    private var progressMax: Int = 0

    /**
     * Used as random bounds when placing the temporary haptic views.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Starts at STEP_ASK, so sensor readings do nothing until the shake button is pressed.
     */
    private var currentStep = STEP_ASK
    /**
     * Blocks the finish path after it has run once or after the view is destroyed.
     */
    private var isShakeItFinished = false

    companion object {
        private const val STEP_ASK = 0
        private const val STEP_SHAKING = 1
        /**
         * Measured in multiples of standard gravity, where a device at rest reads about 1.
         */
        private const val SHAKE_THRESHOLD_GRAVITY = 1.2F
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // close button, the instant text or completion.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either service may be null; every later use is null-safe, so without a sensor the bar
        // never advances by shaking.
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

        val dm = DisplayMetrics()
        (context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getMetrics(dm)

        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(DialogShakeItBinding.inflate(inflater, container, false)) {

            closeBtn.setOnDebounceClickListener {
                dismiss() // close dialog
            }

            shakeItButton.setOnDebounceClickListener {

                // change dialog title
                dialogBigText.setText(dialogBigText.context.getString(R.string.shaking_big))
                dialogMiddleText.setHtmlText(dialogMiddleText.context.getString(R.string.shaking_middle))

                // update views
                shakeItButton.visibility = View.GONE
                shakeItProgress.visibility = View.VISIBLE
                instantShakeIt.visibility = View.VISIBLE

                // if user just click instant finish text
                instantShakeItText.setOnDebounceClickListener {
                    onShakeItFinish?.invoke()
                    dismiss() // close dialog
                }

                currentStep = STEP_SHAKING
            }

            // make shake image Rotate
            with(shakeImage) {
                setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_shake_rotate))
            }
            // binding must be set before progressMax is read through it.
            binding = this
            progressMax = binding.shakeItProgress.max
            // Cleared here because onDestroyView sets it to true.
            isShakeItFinished = false
            return root
        }
    }

    override fun onResume() {
        super.onResume()
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
        // Stops any vibration still running when the dialog leaves the foreground.
        vibrator?.cancel()
    }

    override fun onDestroyView() {
        // Keeps a pending onAnimationEnd from calling the callback or dismissing after the view is
        // gone.
        isShakeItFinished = true
        super.onDestroyView()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            if (currentStep == STEP_ASK) {
                return // return if just pop-up dialog
            }

            // Computes the squared magnitude in g. For example, (0, 0, 9.81) gives about 1, with a
            // square root of 1, which is below the threshold. (0, 7, 9.81) gives about 0.51 + 1.0
            // = 1.51, with a square root of about 1.23, which triggers.
            val mAccel = event.values // get Accelerometer Data from the sensor
                .map { ((it / SensorManager.GRAVITY_EARTH).pow(2)) } // divide them by standard gravity value
                .sum() // get the total
            if (sqrt(mAccel) > SHAKE_THRESHOLD_GRAVITY) { // Threshold
                progressChange() // increase height
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private fun progressChange() {
        val oldValue = binding.shakeItProgress.progress

        // Readings that arrive while an animation is still short of its target are dropped.
        if (oldValue >= targetProgress) {
            if (!this@ShakeItDialogFragment.isDetached) {
                // For example, progress 0 gives a target of 5000; with a max of 10000, the second
                // completed animation finishes the dialog.
                targetProgress = oldValue + 5000

                Lm.d("progress Change!! $oldValue => $targetProgress")

                val anim = ObjectAnimator.ofInt(binding.shakeItProgress, "progress", binding.shakeItProgress.progress, targetProgress)
                anim.duration = 777
                anim.interpolator = AccelerateInterpolator()
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // Compares the target rather than the bar's real progress, since the bar
                        // may clamp at max.
                        if (targetProgress >= progressMax) {
                            if (!isShakeItFinished) {
                                isShakeItFinished = true
                                onShakeItFinish?.invoke()
                                // Allows dismissing even if the animation ends after the state has
                                // been saved.
                                dismissAllowingStateLoss() // close dialog
                            }
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
                anim.start()
                if (MojitoApp.prefs.useEmojiVibration) {
                    // Tied to the view lifecycle, this loop runs every 5 ms or so while the
                    // animation is running. Each pass adds a blank view at a random screen point,
                    // fires haptic feedback from it even when the system setting disables it, and
                    // removes it again.
                    viewLifecycleScope.launch {
                        while (anim.isRunning) {
                            val v = View(binding.root.context).apply {
                                x = Random.nextInt(screenWidth).toFloat()
                                y = Random.nextInt(screenHeight).toFloat()
                            }
                            binding.root.addView(v) // add temp view temporally
                            v.performHapticFeedback(
                                HapticFeedbackConstants.KEYBOARD_TAP,
                                @Suppress("DEPRECATION")
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            ) // perform vibrating
                            binding.root.removeView(v) // remove temp view again
                            delay(5)
                        }
                    }
                }
            }
        }
    }
}
