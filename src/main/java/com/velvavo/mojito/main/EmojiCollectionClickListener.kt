/*
 * Click handler that opens the emoji collection dialog, but only while the fragment's activity is
 * a MainActivity; otherwise the click is ignored.
 */
package com.velvavo.mojito.main

import android.view.View
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.common.utils.extensions.showDialog

class EmojiCollectionClickListener(val fragment: MainFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.activity as? MainActivity)?.run {
            // Inside run, this is the activity, so the listener is named explicitly.
            showDialog(MainFragment.TAG_EMOJI_COLLECTION_DIALOG, EmojiCollectionDialogLambda(this@EmojiCollectionClickListener))
        }
    }
}
