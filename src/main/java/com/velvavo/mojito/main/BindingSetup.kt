/*
 * Fills the shake-it screen's nickname labels, sets up the emoji statistics list, and wires the
 * delete control to a confirmation dialog.
 */
package com.velvavo.mojito.main

import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.common.ui.CommonYesNoDialogFragment
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.databinding.FragmentMainShakeItBinding
import com.velvavo.mojito.main.statistics.EmojiStatisticsAdapter
import com.velvavo.mojito.widget.VerticalSpaceDecoration

internal fun MainFragment.setUpBindings(binding: FragmentMainShakeItBinding) {

    // One nickname read feeds all three labels below.
    val loginNickname = MojitoApp.prefs.userInfo?.nickname
    binding.feelingOfNickname.text = getString(R.string.feeling_of_nickname, loginNickname)

    binding.madeByNickname.text = getString(R.string.made_by_nickname, loginNickname)

    binding.storyTitle.text = getString(R.string.story_of_nickname, loginNickname)

    binding.emojiList.run {
        // The list's size does not change with adapter content, so updates skip a full relayout.
        setHasFixedSize(true)
        addItemDecoration(
            VerticalSpaceDecoration(
                context, R.dimen.dp_21, firstDimen = R.dimen.dp_21
            )
        )
        adapter = EmojiStatisticsAdapter(true)
    }

    // The safe cast makes taps do nothing when the host is not a MainActivity.
    binding.deleteContainer.setOnDebounceClickListener {
        (activity as? MainActivity)?.showDialog(MainFragment.TAG_DELETE_NO_YES_DIALOG) {
            CommonYesNoDialogFragment.newInstance(
                getString(R.string.ask_delete),
                getString(R.string.notice_removal_of_cocktail_and_story),
                true
            ).also {
                // Yes/no handlers are attached to the dialog before it is handed back to
                // showDialog.
                setClickListenersForDelete(it)
            }
        }
    }

}
