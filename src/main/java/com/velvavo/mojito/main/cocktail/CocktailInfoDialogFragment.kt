/*
 * Shows one cocktail, passed in through the fragment arguments, as a bottom sheet: the glass and
 * tinted drink images and the name are bound once when the view is created. Below them it shows
 * either paid details (ingredient chips, alcohol info, a message) or a gold upsell. Which one
 * appears is driven by the activity-scoped gold flag and by the paid-info and network-state
 * streams of the cocktail view model. A NEED_PAYMENT answer from the server turns the gold flag
 * off, which swaps the sheet to the upsell.
 */
package com.velvavo.mojito.main.cocktail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.activityViewModels
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseBottomSheetDialogFragment
import com.velvavo.mojito.common.network.model.ApiCode
import com.velvavo.mojito.common.network.model.CocktailInfo
import com.velvavo.mojito.common.network.model.NetworkState
import com.velvavo.mojito.common.network.model.PaidCocktailInfo
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.showNetworkFailPopup
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.DialogCocktailInfoBinding
import com.velvavo.mojito.databinding.ItemCocktailIngredientsTextviewBinding
import com.velvavo.mojito.gold.GoldViewModel
import com.velvavo.mojito.gold.MojitoGoldDialogFragment
import com.velvavo.mojito.widget.RoundedTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class CocktailInfoDialogFragment : BaseBottomSheetDialogFragment() {
    private var binding: DialogCocktailInfoBinding by viewBinding()

    private val cocktailInfo by lazy {
        // Falls back to a default CocktailInfo when no arguments were set, for example when the
        // fragment is built without newInstance.
        arguments?.getParcelable(ARG_SHAKE_IT) ?: CocktailInfo()
    }

    /**
     * Scoped to the activity, so the gold flag set here is the same one seen by other fragments of
     * that activity.
     */
    private val goldViewModel by activityViewModels<GoldViewModel>()
    private val cocktailViewModel: CocktailViewModel by viewModel()
    private val nickname by lazy { MojitoApp.prefs.userInfo?.nickname }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCocktailInfoBinding.inflate(inflater, container, false).apply {
            cocktailDrinkImage.setImageResource(
                CocktailResourceGetter.getCocktailFor(
                    cocktailInfo.glassType,
                    CocktailResourceGetter.CocktailSize.INFO_DRINK
                )
            )
            cocktailGlassImage.setImageResource(
                CocktailResourceGetter.getCocktailFor(
                    cocktailInfo.glassType,
                    CocktailResourceGetter.CocktailSize.INFO
                )
            )
            // The drink image is tinted from rgbValue with a "#" prefixed, so a value of "FF8800"
            // becomes "#FF8800"; Color.parseColor throws IllegalArgumentException on text it
            // cannot parse.
            ImageViewCompat.setImageTintList(
                cocktailDrinkImage,
                ColorStateList.valueOf(Color.parseColor("#${cocktailInfo.rgbValue}"))
            )

            cocktailName.run {
                text = cocktailInfo.koreanName
                // Names that wrap onto two or more lines are shown in the small text view instead
                doOnLayout {
                    // lineCount is only meaningful after layout, which is why this check runs
                    // inside doOnLayout; exactly one of the two name views stays visible.
                    if (it is TextView && it.lineCount >= 2) {
                        cocktailName.visibility = View.GONE
                        cocktailNameSmall.text = cocktailInfo.koreanName
                    } else {
                        cocktailNameSmall.visibility = View.GONE
                    }
                }
            }

            closeBtn.setOnDebounceClickListener { dismiss() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A true value reveals the paid container and requests the paid details; a false value,
        // including one set by the NEED_PAYMENT branch below, shows the upsell instead.
        goldViewModel.isGoldUser.observe(viewLifecycleOwner, {
            if (it) {
                binding.paidUserViews.visibility = View.VISIBLE
                binding.notPaidUserViews.visibility = View.GONE
                cocktailViewModel.getPaidCocktailInfo(cocktailInfo.cocktailId)
            } else {
                changeViewsForNotPaid()
            }
        })

        cocktailViewModel.run {
            paidCocktailInfo.observe(viewLifecycleOwner, {
                // Null emissions are ignored, so the paid views keep whatever they last showed.
                if (it != null) changeViewsForPaid(it)
            })

            networkState.observe(viewLifecycleOwner, { state ->
                when (state) {
                    is NetworkState.Error -> {
                        activity?.showNetworkFailPopup(
                            "cocktail 정보 가져오기 오류!",
                            state.throwable
                        )
                    }
                    is NetworkState.ApiError -> {
                        // The server refuses paid info to users without gold membership
                        if (state.code == ApiCode.NEED_PAYMENT.code) {
                            // Setting the flag to false fires the isGoldUser observer above, which
                            // calls changeViewsForNotPaid.
                            goldViewModel.changeGoldUser(false)
                        } else {
                            activity?.showNetworkFailPopup("cocktail 정보 가져오기 오류! => $state")
                        }
                    }
                    else -> {}
                }
            })

            // Requested without waiting for the gold flag; the server's answer (data or
            // NEED_PAYMENT) settles which views end up shown.
            getPaidCocktailInfo(cocktailInfo.cocktailId)
        }
    }

    private fun changeViewsForNotPaid() {
        // Clears any ingredient chips from an earlier paid result so they do not linger behind the
        // upsell.
        binding.paidInfoContent.root.removeAllViews()
        with(binding) {
            paidUserViews.visibility = View.GONE
            notPaidUserViews.visibility = View.VISIBLE
            cocktailGoldMentReadyText.text =
                getString(R.string.cocktail_info_ment_ready_for_nickname, nickname)
            // The upsell container opens the gold membership dialog under a fixed tag.
            goldContainer.setOnDebounceClickListener {
                showDialog(TAG_MOJITO_GOLD_DIALOG) { MojitoGoldDialogFragment.newInstance() }
            }
        }
    }

    private fun changeViewsForPaid(paidCocktailInfo: PaidCocktailInfo) {
        with(binding.paidInfoContent.root) {
            // Clearing before adding keeps repeated emissions from stacking chips: a result with 3
            // ingredients delivered twice still shows 3.
            removeAllViews()
            paidCocktailInfo.ingredients.forEach {
                addView(createCocktailIngredients(context, it))
            }
        }
        with(binding) {
            paidMentTitle.text = getString(R.string.paid_ment_for_nickname, nickname)
            // The alcohol value and its grade are formatted into one string resource.
            cocktailAlcoholInfo.text = getString(
                R.string.cocktail_alcohol_info,
                paidCocktailInfo.alcohol,
                paidCocktailInfo.alcoholGrade
            )
            paidMentContent.text = paidCocktailInfo.cocktailMsg
        }
    }

    /**
     * Each ingredient becomes one RoundedTextView inflated with no parent, so the container gives
     * it layout params when addView is called.
     */
    private fun createCocktailIngredients(
        context: Context,
        ingredientString: String
    ): RoundedTextView = ItemCocktailIngredientsTextviewBinding.inflate(LayoutInflater.from(context))
        .root.apply {
            text = ingredientString
        }

    companion object {
        private const val ARG_SHAKE_IT = "shakeIt"
        private const val TAG_MOJITO_GOLD_DIALOG = "mojitoGoldDialog"

        /**
         * Stores the cocktail under ARG_SHAKE_IT, the key the lazy cocktailInfo property reads
         * back.
         */
        fun newInstance(cocktailInfo: CocktailInfo) = CocktailInfoDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_SHAKE_IT, cocktailInfo)
            }
        }
    }
}
