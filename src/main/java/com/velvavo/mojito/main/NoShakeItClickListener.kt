/*
 * Handles a click on the no-shake-it screen by summing the current daily shake-it's emoji scores,
 * then showing a no-emotion message or opening the shake-it dialog.
 */
package com.velvavo.mojito.main

import android.view.View
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.R
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.databinding.FragmentMainNoShakeItBinding

class NoShakeItClickListener(private val fragment: MainFragment, private val binding: FragmentMainNoShakeItBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        val totalScore =
            fragment.mainViewModel.currentDailyShakeIt.value?.emojis?.sumOf { it.score }
        // An empty emoji list sums to zero, and a null sum goes through orZero, so either case
        // shows the message; the dialog opens only from a MainActivity.
        if (totalScore.orZero() == 0) {
            binding.mojitoMent.text = fragment.getString(R.string.no_emotion)
        } else {
            (fragment.activity as? MainActivity)?.run {
                showDialog(MainFragment.TAG_SHAKE_IT_DIALOG, ShakeItDialogProvider(fragment))
            }
        }
    }
}
