// Stand-in for com.linecorp.apng.ApngDrawable: a still Drawable of the raw image's default frame.
package com.linecorp.apng

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.RawRes

/**
 * Draws one still bitmap: start and stop set a flag and loopCount does nothing, whereas the
 * library animates.
 */
class ApngDrawable private constructor(res: Resources, bitmap: Bitmap?) : BitmapDrawable(res, bitmap), Animatable {
    /** Times the animation repeats; 0 repeats it forever. */
    var loopCount = 0

    private var running = false

    override fun start() {
        running = true
    }

    override fun stop() {
        running = false
    }

    override fun isRunning() = running

    companion object {
        fun decode(res: Resources, @RawRes id: Int, width: Int? = null, height: Int? = null): ApngDrawable {
            val bitmap = res.openRawResource(id).use { BitmapFactory.decodeStream(it) }
            val sized = if (bitmap != null && width != null && height != null) {
                Bitmap.createScaledBitmap(bitmap, width, height, true)
            } else bitmap
            return ApngDrawable(res, sized)
        }
    }
}
