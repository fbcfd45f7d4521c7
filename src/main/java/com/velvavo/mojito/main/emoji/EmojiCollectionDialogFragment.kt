/*
 * Shows one day's emoji scores in a bottom sheet and lets the user lower or reset them.
 * onCreateView reads that day's record from the DAO once and fills the list through the inner
 * adapter, which keeps its own score copy so the numbers shown stay right after minus taps. The
 * two reset flows open a yes/no popup through MainActivity, and the Yes handlers run the DAO reset
 * on an IO coroutine. Date and view type come from the arguments that newInstance writes.
 */
package com.velvavo.mojito.main.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseBottomSheetDialogFragment
import com.velvavo.mojito.common.db.Emoji
import com.velvavo.mojito.common.db.MojitoDatabase
import com.velvavo.mojito.common.db.ShakeItDao
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.ui.CommonYesNoDialogFragment
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.DialogEmojiCollectionBinding
import com.velvavo.mojito.databinding.ItemEmojiCollectionBinding
import com.velvavo.mojito.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmojiCollectionDialogFragment : BaseBottomSheetDialogFragment() {
    private val shakeItDao: ShakeItDao = MojitoDatabase.instance.shakeItDao()
    /**
     * Read lazily, so the arguments bundle set in newInstance is in place by first use; without a
     * date argument a fixed default string is used.
     */
    private val selectedDateString: String by lazy { arguments?.getString(ARG_SELECTED_DATE) ?: "20201111" }
    /**
     * Falls back to 0 when arguments or the key are missing, which selects the total-score layout
     * below.
     */
    private val viewType: Int by lazy { arguments?.getInt(ARG_VIEW_TYPE).orZero() }
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The onYesClick lambda is not kept in the saved state, so after recreation the restored
        // reset popup, found by its tag, gets its handler again.
        savedInstanceState?.let {
            (parentFragmentManager.findFragmentByTag(TAG_RESET_DAILY_SHAKE_IT_DIALOG) as? CommonYesNoDialogFragment)?.let {
                setClickListenerForResetShakeIt(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogEmojiCollectionBinding.inflate(inflater, container, false)

        // A record with no emojis, or whose scores add up to 0, takes the empty-state branch, just
        // like a missing record.
        val dailyShakeIt = shakeItDao.getDailyShakeItOnce(selectedDateString)
        // Example: scores 3, 0 and 2 give 5, which the total text shows when viewType is 0.
        val emojiScoreSum = dailyShakeIt?.emojis?.sumBy { it.score }.orZero()

        if (dailyShakeIt != null && emojiScoreSum != 0) {
            binding.emojiRecyclerview.apply {
                setHasFixedSize(true)
                addItemDecoration(EmojiCollectionSpaceDecoration(resources))
                adapter = EmojiCollectionViewAdapter().apply {
                    submitItems(dailyShakeIt.emojis)
                }
            }
            // A nonzero view type shows the reset button and hides the total; 0 does the reverse.
            if (viewType != 0) {
                binding.resetBtn.apply {
                    visibility = View.VISIBLE
                    setOnDebounceClickListener {
                        (activity as? MainActivity)?.showDialog(TAG_RESET_DAILY_SHAKE_IT_DIALOG) {
                            val title = binding.root.context.getString(R.string.popup_reset_big)
                            val contentText = binding.root.context.getString(R.string.popup_reset_middle)
                            CommonYesNoDialogFragment.newInstance(title, contentText, true).also {
                                setClickListenerForResetShakeIt(it)
                            }
                        }
                    }
                }
                binding.passedTotalEmotion.visibility = View.GONE
            } else {
                binding.passedTotalEmotion.apply {
                    visibility = View.VISIBLE
                    setHtmlText(getString(R.string.total_passed_emotion, emojiScoreSum))
                }
                binding.resetBtn.visibility = View.GONE
            }

        } else {
            binding.emojiRecyclerview.visibility = View.GONE
            binding.noEmotionText.visibility = View.VISIBLE
            binding.resetBtn.visibility = View.GONE

        }

        binding.closeBtn.setOnDebounceClickListener {
            dismiss()
        }


        return binding.root
    }

    /**
     * On Yes, the reset runs on the popup's view scope on Dispatchers.IO, and this sheet closes at
     * once without waiting for it.
     */
    private fun setClickListenerForResetShakeIt(it: CommonYesNoDialogFragment) {
        it.onYesClick = {
            it.viewLifecycleScope.launch(Dispatchers.IO) { shakeItDao.resetDailyShakeIt(selectedDateString) }
            dismiss()
        }
    }

    /**
     * clear updates the shown count and the adapter's score copy right away, before the DAO reset
     * on IO finishes.
     */
    private fun setClickListenerForResetEmoji(popup: CommonYesNoDialogFragment, type: EmojiType, clear: () -> Unit) {
        popup.onYesClick = {
            clear()
            popup.viewLifecycleScope.launch(Dispatchers.IO) {
                shakeItDao.resetEmojiScore(selectedDateString, type)
            }
        }
    }

    companion object {
        private const val ARG_SELECTED_DATE = "selectedDate"
        private const val ARG_VIEW_TYPE = "viewType"
        private const val TAG_RESET_DAILY_SHAKE_IT_DIALOG = "reset_daily_shake_it_dialog"
        private const val TAG_RESET_EMOJI_DIALOG = "reset_emoji_dialog"

        /**
         * Arguments are written before the fragment is used, so the lazy fields above read these
         * values.
         */
        fun newInstance(selectedDateString: String, viewType: Int) = EmojiCollectionDialogFragment()
                .apply {
                    arguments = bundleOf(
                            ARG_SELECTED_DATE to selectedDateString,
                            ARG_VIEW_TYPE to viewType
                    )
                }
    }

    inner class EmojiCollectionViewAdapter : RecyclerView.Adapter<EmojiCollectionItemViewHolder>() {

        /**
         * Both lists are parallel and indexed by adapter position; submitItems fills them
         * together.
         */
        private val items = mutableListOf<Emoji>()
        /**
         * Counts as shown on screen. The minus button and the reset lower these, while items keeps
         * the scores first loaded.
         */
        private val itemsScore = mutableListOf<Int>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiCollectionItemViewHolder {
            return EmojiCollectionItemViewHolder(
                    ItemEmojiCollectionBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        }

        override fun onBindViewHolder(holder: EmojiCollectionItemViewHolder, position: Int) {
            holder.binding.apply {
                itemEmojiIcon.setImageResource(
                        EmojiResourceGetter.getImageFor(
                                items[position].type,
                                EmojiResourceGetter.EmojiSize.MIDDLE
                        )
                )
                itemEmojiText.text = itemEmojiText.context.getString(items[position].type.emojiNameRes)
                // Binding from itemsScore keeps a lowered count when the row is bound again.
                itemEmojiCount.text = itemsScore[position].toString()

                val userInfo = MojitoApp.prefs.userInfo
                // The visibility test uses the loaded score, so after decrements to 0 the icon
                // stays until the list is built again.
                minusIcon.visibility = if (userInfo?.isPaid.isTrue() && items[position].score > 0) View.VISIBLE else View.GONE
                minusIcon.setOnClickListener {
                    // Reads the count back from the text, so taps once it shows 0 do nothing.
                    // Example: 2 becomes 1, then 0, and a further tap is ignored.
                    if (itemEmojiCount.text.toString().toInt() > 0) {
                        mainViewModel.decreaseEmojiScore(items[position].type, selectedDateString)
                        itemEmojiCount.text = (itemEmojiCount.text.toString().toInt() - 1).coerceAtLeast(0).toString()
                        itemsScore[position] = (itemsScore[position] - 1).coerceAtLeast(0)
                    }
                }
                minusIcon.setOnLongClickListener {
                    // Returns true only when the popup was requested. A count of 0, or a host that
                    // is not MainActivity, returns false, so the long press is not consumed.
                    if (itemEmojiCount.text.toString().toInt() > 0) {
                        (activity as? MainActivity)?.let { mainActivity ->
                            mainActivity.showDialog(TAG_RESET_EMOJI_DIALOG) {
                                val title = getString(R.string.popup_reset_big)
                                val msg = getString(R.string.popup_reset_emoji_middle, getString(items[position].type.emojiNameRes))
                                CommonYesNoDialogFragment.newInstance(title, msg, true).also {
                                    setClickListenerForResetEmoji(it, items[position].type) {
                                        itemEmojiCount.text = "0"
                                        itemsScore[position] = 0
                                    }
                                }
                            }
                            true
                        } ?: false
                    } else false
                }
            }
        }

        /**
         * Equal to the size of items after submitItems, which adds exactly one entry per
         * EmojiType.
         */
        override fun getItemCount() = EmojiType.values().size

        /**
         * Replaces both lists and redraws everything, so it can be called again with a new list.
         */
        fun submitItems(list: List<Emoji>) {
            items.clear()
            itemsScore.clear()
            // One entry per emoji type; types missing from the list get a zero score
            val tempList = mutableListOf<Emoji>()
            EmojiType.values().forEach {
                // If the list holds the same type twice, find takes the first one.
                val emoji = list.find { emoji -> emoji.type == it } ?: Emoji(it, 0)
                tempList.add(emoji)
            }
            // Highest score first. sortedByDescending is stable, so equal scores keep enum order.
            // Example: types A=2, B absent, C=5 give C5, A2, B0.
            val sortedList = tempList.sortedByDescending {
                it.score
            }
            items.addAll(sortedList)
            itemsScore.addAll(sortedList.map {
                it.score
            })
            notifyDataSetChanged()
        }
    }

    class EmojiCollectionItemViewHolder(val binding: ItemEmojiCollectionBinding)
        : RecyclerView.ViewHolder(binding.root)
}
