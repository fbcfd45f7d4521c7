/*
 * Extensions for TextView that make given substrings of the current text into bold, underlined tap
 * targets, or fill the view with a random default message or an empty-state message. makeLinks
 * copies the text into a SpannableString and adds spans to it. It then sets the text back as
 * spannable text with LinkMovementMethod, so taps reach the spans.
 */
package com.velvavo.mojito.common.utils.extensions

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.velvavo.mojito.R
import kotlin.random.Random

fun TextView.makeLinks(
    vararg links: Pair<String, View.OnClickListener>
) {
    val spannableString = SpannableString(this.text)
    links.forEach {
        // updateDrawState does not call super, so the link keeps the text's own color and only
        // gains an underline.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }

            override fun onClick(view: View) {
                it.second.onClick(view)
            }
        }
        val link = it.first
        // Only the first occurrence of each link text gets the spans; a link text that isn't there
        // gets none.
        val startIndexOfLink = this.text.toString().indexOf(link)
        if (startIndexOfLink < 0) return@forEach
        spannableString.setSpan(
            clickableSpan,
            startIndexOfLink,
            startIndexOfLink + link.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            startIndexOfLink,
            startIndexOfLink + link.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // A transparent highlight hides the tint that LinkMovementMethod draws over a pressed link.
    this.highlightColor = Color.TRANSPARENT
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.changeToDefaultMent(isEmojiCountZero: Boolean) {
    val ment = when (isEmojiCountZero) {
        true -> context.getString(R.string.ment_empty)
        false -> {
            val ments = resources.getStringArray(R.array.ment_defaults)
            // Random.nextInt(size) needs a non-empty array; with three entries it picks index 0, 1
            // or 2.
            ments[Random.nextInt(ments.size)]
        }
    }
    this.text = ment
}
