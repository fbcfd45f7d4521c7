/*
 * Text view that shows HTML-formatted text, either from the htmlText XML attribute at inflation or
 * later through setHtmlText; both paths parse with Html.fromHtml and flag 0, the legacy mode.
 */
package com.velvavo.mojito.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import com.velvavo.mojito.R

open class HtmlTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundedTextView(context, attrs, defStyleAttr) {

    private var htmlText: String? = null

    init {
        attrs?.let {
            context.obtainStyledAttributes(
                it, R.styleable.HtmlTextView, 0, 0
            ).apply {
                htmlText = getString(R.styleable.HtmlTextView_htmlText)
                recycle()
            }
        }
        // With no attrs or no htmlText attribute, whatever text the parent set stays as it is.
        htmlText?.let {
            text = Html.fromHtml(it, 0)
        }
    }

    fun setHtmlText(htmlText: String) {
        text = Html.fromHtml(htmlText, 0)
    }
}
