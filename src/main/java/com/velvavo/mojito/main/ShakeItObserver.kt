/*
 * Draws one ShakeItInfo emission into the fragment's shake-it view. Each non-null emission is
 * stored in shakeIt and then rendered in a coroutine on the fragment's view lifecycle scope. The
 * cocktail image, fill color and fill animation come first, then the name, feeling text, emoji
 * statistics and message, then the story views. Emoji lists are built on Dispatchers.IO and handed
 * to the adapter back in the coroutine. The click listeners created here receive this observer, so
 * they read the latest emission through shakeIt.
 */
package com.velvavo.mojito.main

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import com.velvavo.mojito.R
import com.velvavo.mojito.common.network.model.ShakeItInfo
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.main.cocktail.CocktailResourceGetter
import com.velvavo.mojito.main.statistics.EmojiStatisticsAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShakeItObserver(
    internal val fragment: MainFragment
) : Observer<ShakeItInfo> {

    /**
     * The last emission; the helpers read it.
     */
    lateinit var shakeIt: ShakeItInfo

    override fun onChanged(info: ShakeItInfo?) {
        // Null emissions are ignored, which leaves the previous shakeIt and the views unchanged.
        info ?: return
        // This is assigned before launching, so listeners created below read this emission.
        shakeIt = info
        fragment.viewLifecycleScope.launch {
            // When the binding is null, the coroutine ends without drawing anything.
            val shakeItBinding = fragment.shakeItView ?: return@launch
            shakeItBinding.cocktailImage.setImageResource(
                CocktailResourceGetter.getCocktailFor(
                    info.cocktail.glassType,
                    CocktailResourceGetter.CocktailSize.RESULT
                )
            )

            // rgbValue must be hex digits without a leading hash; for example, "FF8800" becomes
            // "#FF8800". Color.parseColor throws on a malformed string.
            shakeItBinding.cocktailImageBg.progressTintList =
                ColorStateList.valueOf(Color.parseColor("#${info.cocktail.rgbValue}"))

            val cocktailAnimPos = CocktailResourceGetter.getCocktailAnimPos(
                fragment.resources,
                info.cocktail.glassType
            )
            // Animates the background's progress from the start position to the end position for
            // this glass type. The animator is kept on the fragment so the fragment can reach it
            // while it runs.
            fragment.cocktailAnimator = ObjectAnimator
                .ofInt(
                    shakeItBinding.cocktailImageBg,
                    "progress",
                    cocktailAnimPos.start,
                    cocktailAnimPos.end
                ).apply {
                    duration =
                        fragment.resources.getInteger(R.integer.cocktail_fill_anim_delay)
                            .toLong()
                    interpolator = LinearInterpolator()
                }
            fragment.cocktailAnimator?.start()

            with(shakeItBinding) {
                cocktailName.text = info.cocktail.koreanName
                cocktailName.setOnDebounceClickListener(
                    listener = CocktailInfoClickListener(this@ShakeItObserver)
                )

                // Exactly one emoji fills the single-feeling string; any other count destructures
                // the first two results of sortedDailyEmojis.
                if (info.dailyEmojiList.size == 1) {
                    val emoji = info.dailyEmojiList[0]
                    givenFeeling.text = fragment.getString(
                        R.string.given_feeling_of_one,
                        emoji.emojiInfo.title
                    )
                } else {
                    val (emoji1, emoji2) = withContext(Dispatchers.IO) {
                        sortedDailyEmojis()
                    }

                    givenFeeling.text = fragment.getString(
                        R.string.given_feeling_of_two,
                        emoji1.emojiInfo.title,
                        emoji2.emojiInfo.title
                    )
                }

                // This first list is shown right away. Further down it is replaced by the
                // mapper-built list or by its trimmed form.
                val initialEmojis = withContext(Dispatchers.IO) {
                    buildEmojiDetailList()
                }

                (emojiList.adapter as? EmojiStatisticsAdapter)?.submitItems(
                    initialEmojis
                )

                mentText.text = info.resultMsg
            }

            fragment.changeStoryViews(
                shakeItBinding,
                info.title,
                info.story,
                info.dailyShakeHistId
            )

            val emojiItems = withContext(Dispatchers.IO) {
                buildEmojiDetailListViaMapper()
            }

            val emojiListAdapter =
                shakeItBinding.emojiList.adapter as? EmojiStatisticsAdapter ?: return@launch

            // If the list has at most MAX_VALUE_OF_EMOJI_STATS_AT_ONCE items, all of them are
            // shown and the toggle button is hidden. Longer lists show only the takeTopThree
            // result.
            if (emojiItems.size <= MainFragment.MAX_VALUE_OF_EMOJI_STATS_AT_ONCE) {
                emojiListAdapter.submitItems(emojiItems)
                shakeItBinding.emojiControlBtn.visibility = View.GONE
                return@launch
            }

            val items = withContext(Dispatchers.IO) {
                takeTopThree(emojiItems)
            }
            emojiListAdapter.submitItems(items)

            // The listener receives both the adapter and the full emojiItems list, while the
            // adapter currently holds only the trimmed items.
            with(shakeItBinding.emojiControlBtn) {
                visibility = View.VISIBLE

                setOnDebounceClickListener(
                    listener = EmojiControlClickListener(
                        shakeItBinding,
                        emojiListAdapter,
                        emojiItems,
                        this@ShakeItObserver
                    )
                )
            }
        }
    }
}
