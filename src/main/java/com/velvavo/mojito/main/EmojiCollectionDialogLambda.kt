/*
 * Builds the emoji collection dialog for the view model's current date, passing an empty string
 * when that date is null.
 */
package com.velvavo.mojito.main

import androidx.fragment.app.Fragment
import com.velvavo.mojito.main.emoji.EmojiCollectionDialogFragment

class EmojiCollectionDialogLambda(private val outer: EmojiCollectionClickListener) : () -> Fragment {
    override fun invoke(): Fragment {
        return EmojiCollectionDialogFragment.newInstance(outer.fragment.mainViewModel.dateYMD.value.orEmpty(), 1)
    }
}
