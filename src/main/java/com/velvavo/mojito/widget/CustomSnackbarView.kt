/*
 * Snackbar content view that inflates its layout into itself and, as a ContentViewCallback, fades
 * its content in when the snackbar appears.
 */
package com.velvavo.mojito.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvavo.mojito.R
import com.google.android.material.snackbar.ContentViewCallback

class CustomSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    init {
        View.inflate(context, R.layout.snackbar_email_sent_content, this)
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Alpha is set to 0 first so the fade always starts from invisible; delay and duration
        // come from the snackbar in milliseconds.
        alpha = 0f
        animate().alpha(1f).setDuration(duration.toLong())
            .setStartDelay(delay.toLong()).start()
    }

    /**
     * Left empty, so the content does not fade when the snackbar hides.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
    }
}
