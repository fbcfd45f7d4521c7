/*
 * Toggles the emoji statistics list between a capped view and the full list, switching the button
 * label and arrow icon to match.
 */
package com.velvavo.mojito.main

import android.view.View
import com.velvavo.mojito.R
import com.velvavo.mojito.common.network.model.EmojiDetail
import com.velvavo.mojito.databinding.FragmentMainShakeItBinding
import com.velvavo.mojito.main.statistics.EmojiStatisticsAdapter

internal class EmojiControlClickListener(
    private val binding: FragmentMainShakeItBinding,
    private val adapter: EmojiStatisticsAdapter,
    private val emojiDetails: List<EmojiDetail>,
    private val observer: ShakeItObserver
): (View) -> Unit {

    override fun invoke(view: View) {
        // The adapter's current item count stands for the state: above the cap means expanded, so
        // a click collapses to the leading entries; a list no longer than the cap always takes the
        // else branch.
        if (adapter.itemCount > MainFragment.MAX_VALUE_OF_EMOJI_STATS_AT_ONCE) {
            adapter.submitItems(emojiDetails.take(MainFragment.MAX_VALUE_OF_EMOJI_STATS_AT_ONCE))
            binding.emojiControlBtnText.text = observer.fragment.getString(R.string.see_more)
            binding.emojiControlBtnIcon.setImageResource(R.drawable.ic_more_down_arrow_icon)
        } else {
            // All details are shown and the label becomes unfold.
            adapter.submitItems(emojiDetails)
            binding.emojiControlBtnText.text = observer.fragment.getString(R.string.unfold)
            binding.emojiControlBtnIcon.setImageResource(R.drawable.ic_more_up_arrow_icon)
        }
    }
}
