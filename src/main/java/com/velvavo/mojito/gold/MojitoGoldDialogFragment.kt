/*
 * Shows a gold membership bottom sheet: a paging carousel tied to a tab indicator, plus either a
 * paid view (nickname and a confetti burst on tap) or an unpaid view (price, discount percent and
 * a purchase action). onCreate records the display size, which burstConfetti later uses to place
 * particles. onViewCreated wires the pager, tabs and buttons. It then observes the gold flag of
 * the activity-scoped GoldViewModel and rebuilds the layout on every emission. Purchase and
 * restore go to the host activity, and only when it is a PurchaseBaseActivity; otherwise those
 * clicks do nothing.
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
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseBottomSheetDialogFragment
import com.velvavo.mojito.base.PurchaseBaseActivity
import com.velvavo.mojito.common.utils.extensions.expandTouchArea
import com.velvavo.mojito.common.utils.extensions.getScreenWidth
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.DialogMojitoGoldBinding
import com.velvavo.mojito.widget.HorizontalMarginItemDecoration
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.ceil
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class MojitoGoldDialogFragment : BaseBottomSheetDialogFragment() {
    private var binding: DialogMojitoGoldBinding by viewBinding()
    /**
     * Read once, on first use in initForGoldUser, so later changes to the user info are not shown;
     * it is empty when there is no user info or nickname.
     */
    private val nickname: String by lazy {
        loadNickname()
    }
    /**
     * Filled in onCreate from the default display; both stay 0 if the context or WindowManager is
     * unavailable.
     */
    private var screenWidth: Float = 0F
    private var screenHeight: Float = 0F
    /**
     * Shared with the host activity, so the gold flag and prices are produced outside this dialog.
     */
    private val goldViewModel: GoldViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs here and
        // not in onViewCreated.
        setStyle(STYLE_NO_FRAME, R.style.GoldBecomeDialogStyle)

        val metrics = DisplayMetrics()
        (context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getMetrics(
            metrics
        )
        screenWidth = metrics.widthPixels.toFloat()
        screenHeight = metrics.heightPixels.toFloat()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMojitoGoldBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.run {
            // This local value shadows the field filled in onCreate.
            val screenWidth = context.getScreenWidth()
            // For a 1080 px width, step is 120 and itemWidth is 840, leaving one ninth of the
            // width on each side. The transformer gets 120 - 48 + 120 = 192. offscreenPageLimit 1
            // keeps the neighbouring pages laid out.
            val step = screenWidth / 9F
            val itemWidth = screenWidth - 2 * step
            adapter = GoldViewAdapter(itemWidth.toInt())
            offscreenPageLimit = 1
            setPageTransformer(GoldPageTransformer(step - (4 * screenWidth / 90) + step))
            addItemDecoration(
                HorizontalMarginItemDecoration(
                    context,
                    R.dimen.dp_26,
                )
            )
        }

        binding.closeBtn.setOnDebounceClickListener {
            dismiss()
        }

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            GoldTabConfigurationStrategy()
        ).attach()

        // This may fire many times. Each branch sets the visibility of all three containers, so
        // switching between states leaves no stale view; any value that is not true takes the
        // not-gold branch.
        goldViewModel.isGoldUser.observe(viewLifecycleOwner) { isGoldUser ->
            if (isGoldUser.isTrue()) {
                initForGoldUser()
            } else {
                initForNotGoldUser()
            }
        }

        binding.restorePayment.setOnDebounceClickListener {
            (activity as? PurchaseBaseActivity)?.restorePurchase()
        }
        // Enlarges only the tappable area by dp_10 pixels, not the visible text.
        binding.restorePayment.expandTouchArea(resources.getDimensionPixelSize(R.dimen.dp_10))
    }

    private fun initForGoldUser() {
        binding.highlightMentForNotPaidUser.isGone = true
        binding.goldContainerForNotPaid.isGone = true
        binding.goldContainerForPaid.let { goldContainerForPaid ->
            goldContainerForPaid.setOnClickListener {
                // `it` is the clicked container. Posting runs the burst after the click callback
                // returns, reading top and bottom at that later time.
                goldContainerForPaid.post {
                    burstConfetti(binding.goldConfetti, it)
                }
            }
            goldContainerForPaid.isVisible = true
        }

        binding.goldMent.setHtmlText(
            getString(R.string.gold_ment_for_paid)
        )

        binding.nicknameText.text = getString(R.string.nickname_is, nickname)
    }

    private fun initForNotGoldUser() {
        binding.highlightMentForNotPaidUser.isVisible = true
        binding.goldContainerForNotPaid.isVisible = true
        binding.goldContainerForPaid.isGone = true

        binding.goldMent.setHtmlText(
            getString(R.string.gold_ment_for_not_paid)
        )

        // Missing LiveData values become 0. When both are 0 the first branch is taken, so the
        // percent division never divides by zero.
        val originalPrice = goldViewModel.originalPrice.value.orZero()
        val goldPrice = goldViewModel.goldPrice.value.orZero()

        if (originalPrice <= goldPrice) {
            binding.textForEarlyBird.text = getString(R.string.upgrade_to_gold)
            binding.discountedPercent.isGone = true
            binding.originalPrice.isGone = true
            binding.goldPrice.text = getString(
                R.string.korean_price,
                goldPrice
            )
        } else {
            // Rounds up. For example, original 9900 and gold 6900 give 3000 / 9900 × 100 = 30.3,
            // which is shown as "31%".
            val discountedPercentValue =
                ceil((originalPrice - goldPrice).toFloat().div(originalPrice) * 100).toInt()
                    .toString()

            binding.discountedPercent.text = "${discountedPercentValue}%"
            binding.goldPrice.text = getString(
                R.string.korean_price,
                goldPrice
            )
            binding.originalPrice.text = getString(
                R.string.korean_price,
                originalPrice
            )
        }

        // Calling this again replaces the earlier listener, so repeated emissions do not stack
        // purchase calls.
        binding.goldContainerForNotPaid.setOnDebounceClickListener {
            (activity as? PurchaseBaseActivity)?.purchaseMojitoGold()
        }
    }

    /**
     * Called from the lazy nickname, so the view model is queried at most once per fragment
     * instance.
     */
    private fun loadNickname(): String = goldViewModel.getUserInfo()?.nickname.orEmpty()

    fun burstConfetti(konfettiView: KonfettiView, goldContainer: View) {
        // top and bottom are in the parent's coordinates, so this is the container's vertical
        // centre in that space.
        val goldContainerPosY = (goldContainer.top + goldContainer.bottom) / 2f
        val konfettiMarginLeft = konfettiView.resources.getDimensionPixelOffset(R.dimen.dp_20)
        val konfettiHeight = konfettiView.resources.getDimensionPixelSize(R.dimen.dp_30)
        // Each `!!` throws if a drawable resource cannot be loaded, so the burst never starts with
        // a partial shape list.
        val shapes = listOf(
            ContextCompat.getDrawable(konfettiView.context, R.drawable.ic_confetti_1)!!,
            ContextCompat.getDrawable(konfettiView.context, R.drawable.ic_confetti_2)!!,
            ContextCompat.getDrawable(konfettiView.context, R.drawable.ic_confetti_3)!!,
            ContextCompat.getDrawable(konfettiView.context, R.drawable.ic_confetti_4)!!,
            ContextCompat.getDrawable(konfettiView.context, R.drawable.ic_collection_list_emoji_happy)!!,
        )

        // Emits 130 particles at once, each with speed 10–20, fading out over a 2000 ms lifetime.
        // X spans screenWidth / 2 ± dp_30; Y spans from dp_20 above the container centre to half
        // of dp_20 below it.
        konfettiView.build()
            .addColors(
                ContextCompat.getColor(konfettiView.context, R.color.mojito_gold_offset0),
                ContextCompat.getColor(konfettiView.context, R.color.mojito_gold_offset1),
                ContextCompat.getColor(konfettiView.context, R.color.mojito_gold_offset2),
                ContextCompat.getColor(konfettiView.context, R.color.mojito_gold_offset3),
                ContextCompat.getColor(konfettiView.context, R.color.mojito_gold_offset4),
                ContextCompat.getColor(konfettiView.context, R.color.mojito_gold_offset5)
            )
            .setSpeed(10f, 20f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(
                Shape.DrawableShape(shapes[0]),
                Shape.DrawableShape(shapes[1]),
                Shape.DrawableShape(shapes[2]),
                Shape.DrawableShape(shapes[3]),
                Shape.DrawableShape(shapes[4]),
            )
            .addSizes(Size(17))
            .setPosition(
                -konfettiHeight + screenWidth / 2,
                konfettiHeight + screenWidth / 2,
                goldContainerPosY - konfettiMarginLeft,
                goldContainerPosY + konfettiMarginLeft / 2
            )
            .setDirection(210.0, 330.0)
            .burst(130)

        // FLAG_IGNORE_GLOBAL_SETTING makes the feedback play even when the user has turned off
        // haptic feedback system-wide.
        konfettiView.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    companion object {
        private const val TAG_MOJITO_GOLD_BECOME_DIALOG = "mojitoGoldBecomeDialog"
        /**
         * Takes no arguments; all displayed data comes from the activity-scoped view model.
         */
        fun newInstance() = MojitoGoldDialogFragment()
    }
}
