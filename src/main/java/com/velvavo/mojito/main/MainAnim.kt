/*
 * Decodes the animated logo on the IO dispatcher, keeps it in mainAnim, then shows and starts it
 * after resuming on the caller's dispatcher, which must be the main thread.
 */
package com.velvavo.mojito.main

import android.widget.ImageView
import com.velvavo.mojito.R
import com.linecorp.apng.ApngDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun MainFragment.loadMainAnim(
    view: ImageView,
    emojiListHeight: Int
) {

    // Decode the animated logo off the main thread
    mainAnim = withContext(Dispatchers.IO) {
        ApngDrawable.decode(
            view.resources,
            R.raw.ic_mojito_animated,
            null,
            null
        ).apply {
            // A loop count of 0 makes the animation repeat endlessly.
            loopCount = 0
        }
    }

    view.setImageDrawable(mainAnim)
    mainAnim?.start()
}
