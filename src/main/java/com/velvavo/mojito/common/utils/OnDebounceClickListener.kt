/*
 * Forwards a click only if at least the interval has passed since the last forwarded click. Both
 * secondary constructors adapt a View.OnClickListener into the function form.
 */
package com.velvavo.mojito.common.utils

import android.view.View

class OnDebounceClickListener(
    private val interval: Long = DEFAULT_INTERVAL,
    private val listener: ((View?) -> Unit)?
) : View.OnClickListener {

    constructor(listener: View.OnClickListener?) : this(DEFAULT_INTERVAL, listener) {

    }

    constructor(interval: Long, listener: View.OnClickListener?) : this(interval, listener?.let {
        { view: View? -> listener.onClick(view) }
    })

    private var lastClickedMillis = 0L

    override fun onClick(v: View?) {
        this.listener?.let { listener ->
            val currentMillis = System.currentTimeMillis()
            // Dropped clicks don't reset the timer. With 300 ms, clicks at 0, 200 and 350 forward
            // at 0 and 350 only.
            if (currentMillis - this.lastClickedMillis >= this.interval) {
                this.lastClickedMillis = currentMillis
                listener(v)
            }
        }
    }

    companion object {
        const val DEFAULT_INTERVAL = 300L
        const val SHORT_INTERVAL = DEFAULT_INTERVAL
        const val MEDIUM_INTERVAL = 500L
        const val LONG_INTERVAL = 1000L
    }
}
