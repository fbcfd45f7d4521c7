/*
 * Shows a frameless gold-membership popup whose text depends on one boolean argument, and fires a
 * confetti burst over it. The argument travels from newInstance through the fragment's arguments
 * Bundle into the lazy isBecomeGold flag, which onCreateView reads to pick the message. onCreate
 * must run before any burst, since it stores the screen size that places the confetti origin.
 * onResume, and every tap on the popup, call burstConfetti, which also plays a haptic tick.
 */
package com.velvavo.mojito.gold

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseDialogFragment
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.DialogBecomeGoldPopupBinding
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import kotlin.collections.listOf

class BecomeGoldDialogFragment : BaseDialogFragment() {

    companion object {
        private const val ARG_IS_BECOME_GOLD = "isBecomeGold"
        /**
         * Putting the flag in the arguments Bundle, not in a field, lets it survive when the
         * system recreates the fragment.
         */
        fun newInstance(isBecomeGold: Boolean): BecomeGoldDialogFragment {
            val fragment = BecomeGoldDialogFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_BECOME_GOLD, isBecomeGold)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: DialogBecomeGoldPopupBinding by viewBinding()

    /**
     * This falls back to false when the fragment was built without arguments, so the "already
     * gold" text is shown.
     */
    private val isBecomeGold: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_BECOME_GOLD) ?: false
    }

    /**
     * These are filled in onCreate and stay 0 if no WindowManager could be obtained.
     */
    private var screenWidth: Float = 0F
    private var screenHeight: Float = 0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.GoldBecomeDialogStyle)

        val displayMetrics = DisplayMetrics()
        // This uses a safe cast and null-safe calls, so a missing context leaves displayMetrics at
        // its default size instead of throwing.
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        screenWidth = displayMetrics.widthPixels.toFloat()
        screenHeight = displayMetrics.heightPixels.toFloat()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBecomeGoldPopupBinding.inflate(inflater, container, false)

        binding.popupBigText.text = if (isBecomeGold) getString(R.string.become_gold_member)
        else getString(R.string.already_gold_member)

        binding.popupYesBtn.setOnDebounceClickListener {
            this.dismiss()
        }

        binding.goldPopup.setOnClickListener {
            burstConfetti(binding.goldConfetti)
        }

        return binding.root
    }

    /**
     * This runs on every resume, so the burst repeats whenever the dialog comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        burstConfetti(binding.goldConfetti)
    }

    private fun burstConfetti(view: KonfettiView) {
        // The origin is raised by half this height. popupHeight / 2 is integer division, so 601
        // gives 300.
        val popupHeight = view.resources.getDimensionPixelSize(R.dimen.common_popup_height)

        val drawables = listOf(
            ContextCompat.getDrawable(view.context, R.drawable.ic_confetti_1)!!,
            ContextCompat.getDrawable(view.context, R.drawable.ic_confetti_2)!!,
            ContextCompat.getDrawable(view.context, R.drawable.ic_confetti_3)!!,
            ContextCompat.getDrawable(view.context, R.drawable.ic_confetti_4)!!,
            ContextCompat.getDrawable(view.context, R.drawable.ic_collection_list_emoji_happy)!!
        )

        // For a 1080x1920 screen and a 600 px popup, particles start at x = 540 and y = 960 - 300
        // = 660. They fly in directions from 0 to 359 degrees, and all 200 are emitted at once.
        view.build()
            .addColors(
                ContextCompat.getColor(view.context, R.color.mojito_gold_offset0),
                ContextCompat.getColor(view.context, R.color.mojito_gold_offset1),
                ContextCompat.getColor(view.context, R.color.mojito_gold_offset2),
                ContextCompat.getColor(view.context, R.color.mojito_gold_offset3),
                ContextCompat.getColor(view.context, R.color.mojito_gold_offset4),
                ContextCompat.getColor(view.context, R.color.mojito_gold_offset5)
            )
            .setSpeed(10f, 20f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(
                Shape.DrawableShape(drawables[0]),
                Shape.DrawableShape(drawables[1]),
                Shape.DrawableShape(drawables[2]),
                Shape.DrawableShape(drawables[3]),
                Shape.DrawableShape(drawables[4])
            )
            .addSizes(Size(17))
            .setPosition(
                /** x = **/(screenWidth / 2),
                /** y = **/(screenHeight / 2) - (popupHeight / 2)
            )
            .setDirection(0.0, 359.0)
            .burst(200)

        // FLAG_IGNORE_GLOBAL_SETTING makes the tick play even when the user has turned haptic
        // feedback off.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }
}
