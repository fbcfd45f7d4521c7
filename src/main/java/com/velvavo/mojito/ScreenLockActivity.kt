/*
 * A four-digit numeric lock screen that either creates a password (enter it, then confirm it) or
 * checks an entry against the stored lockPassword. Digit keys append to passwordToSet or
 * passwordToConfirm, depending on currentStep, and fill four indicator views with distinct random
 * colours tracked in currentColorSet. The delete key removes the last digit and its colour. A full
 * SET entry switches to CONFIRM after 200 ms. A full CONFIRM entry either finishes after 500 ms
 * with RESULT_OK and the password in NEW_PASSWORD, or starts a shake animation that clears the
 * entry. The flags isFailAnimOnGoing and isOtherButtonHandling, plus a full four-colour list,
 * block key input while work is pending.
 */
package com.velvavo.mojito

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.velvavo.mojito.common.utils.extensions.createIntent
import com.velvavo.mojito.common.utils.extensions.newTask
import com.velvavo.mojito.common.utils.extensions.reorderToFront
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.singleTop
import com.velvavo.mojito.databinding.ActivityScreenLockBinding
import kotlin.random.Random

class ScreenLockActivity: AppCompatActivity() {

    enum class CreateStep { SET, CONFIRM }

    companion object {
        private const val CREATE_MODE = "createMode"
        const val NEW_PASSWORD = "newPassword"
        const val REQUEST_CODE_SCREEN_LOCK = 101
        private const val VIBRATE_TIME = 90L

        /**
         * Returns null when context is null, so callers must handle a missing intent.
         */
        fun newIntent(context: Context?, isCreateMode: Boolean): Intent? = context?.run {
            createIntent<ScreenLockActivity>(CREATE_MODE to isCreateMode)
                ?.newTask()
                ?.singleTop()
        }

        /**
         * Does nothing when the fragment is not attached. The result comes back to the fragment
         * under REQUEST_CODE_SCREEN_LOCK, with the password in the NEW_PASSWORD extra.
         */
        fun startActivityForResult(fragment: Fragment, isCreateMode: Boolean) {
            if (fragment.isAdded) {
                val requestIntent = fragment.context
                    ?.run { createIntent<ScreenLockActivity>(CREATE_MODE to isCreateMode) }
                    ?.reorderToFront()

                fragment.startActivityForResult(requestIntent, REQUEST_CODE_SCREEN_LOCK)
            }
        }
    }

    var isCreateMode = false
    var isFailAnimOnGoing = false
    var isOtherButtonHandling = false

    private val binding: ActivityScreenLockBinding by lazy { ActivityScreenLockBinding.inflate(layoutInflater) }
    var passwordToSet = ""
    var passwordToConfirm = ""
    /**
     * Only a default; onCreate always sets the real step from isCreateMode.
     */
    var currentStep = CreateStep.CONFIRM
    /**
     * Its size always equals the number of digits entered in the current step (0 to 4), and no
     * colour appears twice.
     */
    val currentColorSet = arrayListOf<Int>()

    private var sensorManager: SensorManager? = null
    private var vibrator: Vibrator? = null
    private var sensor: Sensor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create mode holds only while no lock password is stored, so an existing password always
        // forces entry of that password.
        isCreateMode = intent.getBooleanExtra(CREATE_MODE, false).let {
            it && MojitoApp.prefs.lockPassword == null
        }

        if (isCreateMode) {
            currentStep = CreateStep.SET
            binding.closeBtn.apply {
                visibility = View.VISIBLE
                // Finishing here sets no result, so the caller receives RESULT_CANCELED.
                setOnDebounceClickListener { finish() }
            }
            binding.passwordInputType.text = getString(R.string.set_password)
        }
        else {
            currentStep = CreateStep.CONFIRM
            binding.closeBtn.visibility = View.GONE
            binding.passwordInputType.text = getString(R.string.enter_password)
        }

        setClickAction(binding.number0)
        setClickAction(binding.number1)
        setClickAction(binding.number2)
        setClickAction(binding.number3)
        setClickAction(binding.number4)
        setClickAction(binding.number5)
        setClickAction(binding.number6)
        setClickAction(binding.number7)
        setClickAction(binding.number8)
        setClickAction(binding.number9)

        binding.deleteBtn.setOnClickListener {
            // A full entry waits for its delayed step and can't be edited.
            if (isFailAnimOnGoing || isOtherButtonHandling || currentColorSet.size == 4) return@setOnClickListener
            isOtherButtonHandling = true

            // Deleting from an empty entry gets the same shake as a wrong password.
            if (currentColorSet.isEmpty()) {
                doFailAction()
                isOtherButtonHandling = false
                return@setOnClickListener
            }

            // The size before removal names the last filled indicator. For example, with "12"
            // entered the size is 2, so password2Bg is cleared, the list drops to one colour and
            // the string is trimmed to "1". Size 4 never reaches here because of the guard above.
            when (currentColorSet.size) {
                3 -> binding.password3Bg.setBackgroundColor(Color.TRANSPARENT)
                2 -> binding.password2Bg.setBackgroundColor(Color.TRANSPARENT)
                1 -> binding.password1Bg.setBackgroundColor(Color.TRANSPARENT)
            }

            currentColorSet.removeLast()

            // The string length matches the colour count, which is at least 1 here, so take never
            // gets a negative length.
            if (currentStep == CreateStep.SET) passwordToSet = passwordToSet.take(passwordToSet.length - 1)
            else passwordToConfirm = passwordToConfirm.take(passwordToConfirm.length - 1)
            isOtherButtonHandling = false
        }

        sensorManager = getSystemService(SENSOR_SERVICE) as? SensorManager
        // The as? cast leaves vibrator null when the service is missing, and the vibrate calls are
        // null-safe.
        vibrator = getSystemService(VIBRATOR_SERVICE) as? Vibrator
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        // binding is inflated lazily on its first use above, so its views are set up before they
        // are attached as content.
        setContentView(binding.root)
    }

    private fun setClickAction(textView: TextView) {
        textView.setOnClickListener {
            // Input is ignored while the shake runs, another key handler is active or a full entry
            // waits for its delayed step. Each handler clears isOtherButtonHandling before it returns.
            if (isFailAnimOnGoing || isOtherButtonHandling || currentColorSet.size == 4) return@setOnClickListener
            isOtherButtonHandling = true

            // At most three colours are in use at this point. R.array.screenLockColor must
            // therefore hold at least four colours, or the filtered list is empty and
            // Random.nextInt(0) throws.
            val availableColorSet = textView.resources.getIntArray(R.array.screenLockColor).filter {
                currentColorSet.find { color -> color == it } == null
            }
            val randomColor = availableColorSet.let { it[Random.nextInt(it.size)] }

            // The size before the add picks the next empty slot: with 0 digits entered, the colour
            // goes to password1Bg.
            when (currentColorSet.size) {
                0 -> binding.password1Bg
                1 -> binding.password2Bg
                2 -> binding.password3Bg
                3 -> binding.password4Bg
                else -> null
            }?.apply {
                setBackgroundColor(randomColor)
            }

            currentColorSet.add(randomColor)

            if (currentStep == CreateStep.SET) {
                passwordToSet += textView.text

                if (passwordToSet.length == 4) {
                    // The 200 ms delay keeps the fourth colour visible. During the delay the list
                    // holds four colours, so every key is ignored until the step switches to
                    // CONFIRM and the indicators clear.
                    Handler(Looper.getMainLooper()).postDelayed({
                        currentStep = CreateStep.CONFIRM
                        clearColorSet()

                        binding.passwordInputType.text = getString(R.string.confirm_password)
                        passwordToConfirm = ""
                    }, 200)
                }
            }
            else {
                passwordToConfirm += textView.text

                if (passwordToConfirm.length == 4) {
                    if (isCreateMode) {
                        // In create mode the two entries of this session are compared, and nothing
                        // is saved here; the caller receives the password through the result.
                        if (passwordToSet == passwordToConfirm) finishSuccessfully()
                        else doFailAction()
                    }
                    else {
                        if (MojitoApp.prefs.lockPassword == passwordToConfirm) finishSuccessfully()
                        else doFailAction()
                    }
                }
            }
            isOtherButtonHandling = false
        }
    }

    fun finishSuccessfully() {
        // During the 500 ms delay the colour list stays full, so no key can change
        // passwordToConfirm before it is put in the result.
        Handler(Looper.getMainLooper()).postDelayed({
            setResult(
                RESULT_OK,
                Intent().apply {
                    putExtra(NEW_PASSWORD, passwordToConfirm)
                }
            )
            finish()
        }, 500)
    }

    fun doFailAction() {
        isFailAnimOnGoing = true

        // Every indicator shakes, but only the child at index 3 gets the listeners, so vibration
        // and the reset happen once per failure.
        binding.passwordContainer.children.forEachIndexed { index, view ->
            doFailAnim(view, index == 3)
        }
    }

    /**
     * The view moves from -offset to +offset for 100 ms and repeats 5 times, so it runs 6 times in
     * all (600 ms). onAnimationRepeat fires 5 times, giving up to five 90 ms vibrations.
     */
    private fun doFailAnim(view: View, isLast: Boolean) {
        val offset = view.resources.getDimensionPixelSize(R.dimen.dp_3).toFloat()
        val animationDuration = 100L

        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -offset, offset).apply {
            duration = animationDuration

            repeatCount = 5

            if (isLast) {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        if (MojitoApp.prefs.useEmojiVibration) {
                            // VibrationEffect needs API 26, and N_MR1 is 25, so newer devices use
                            // createOneShot while older ones use the deprecated duration overload.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                                vibrator?.vibrate(VibrationEffect.createOneShot(VIBRATE_TIME, VibrationEffect.DEFAULT_AMPLITUDE))
                            else
                                vibrator?.vibrate(VIBRATE_TIME)
                        }
                    }

                    override fun onAnimationStart(animation: Animator) { /* NON-OP */ }

                    override fun onAnimationCancel(animation: Animator) { /* NON-OP */ }

                    override fun onAnimationEnd(animation: Animator) { /* NON-OP */ }

                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) { /* NON-OP */ }

                    override fun onAnimationRepeat(animation: Animator) { /* NON-OP */ }

                    override fun onAnimationCancel(animation: Animator) { /* NON-OP */ }

                    // passwordToSet is kept, so after a create-mode mismatch only the confirmation
                    // has to be entered again. Input unlocks only after the indicators are
                    // cleared.
                    override fun onAnimationEnd(animation: Animator) {
                        passwordToConfirm = ""
                        clearColorSet()
                        isFailAnimOnGoing = false
                    }
                })
            }
        }.start()
    }

    /**
     * Resets only the indicators and the colour list; callers clear the matching password string
     * themselves.
     */
    fun clearColorSet() {
        binding.run {
            password1Bg.setBackgroundColor(Color.TRANSPARENT)
            password2Bg.setBackgroundColor(Color.TRANSPARENT)
            password3Bg.setBackgroundColor(Color.TRANSPARENT)
            password4Bg.setBackgroundColor(Color.TRANSPARENT)
        }

        currentColorSet.clear()
    }

    override fun onBackPressed() {
        // When checking a password, back sends the whole task to the background instead of
        // finishing, so the lock screen stays and no result is delivered.
        if (isCreateMode.not()) moveTaskToBack(true)
        else super.onBackPressed()
    }
}
