/*
 * Clips its children to a rounded rectangle, tints what is drawn beneath them gray and strokes a
 * gold gradient border along the same outline. onMeasure rebuilds the shared clipPath from the
 * measured size, and dispatchDraw uses that path both as the clip and as the border, so it must be
 * measured before it draws. Every corner uses the dp_10 radius, and borderWidth comes from XML
 * with a default of 0.
 */
package com.velvavo.mojito.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velvavo.mojito.R

class MojitoGoldConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var clipPath = Path()
    private var borderWidth: Int = 0
    /**
     * Eight values, an x and y radius for each of the four corners, all set to dp_10 so every
     * corner is rounded alike.
     */
    private val radii: FloatArray = FloatArray(8) {
        resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
    }

    init {
        attrs?.let {
            context.obtainStyledAttributes(
                it, R.styleable.MojitoGoldConstraintLayout, 0, 0
            ).apply {
                borderWidth = getDimension(
                    R.styleable.MojitoGoldConstraintLayout_borderWidth, borderWidth.toFloat()
                ).toInt()
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Built after super so measuredWidth and measuredHeight hold this pass's size, and the
        // outline follows every re-measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        buildPath(measuredWidth, measuredHeight)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.run {
            clipPath(clipPath)

            // SRC_IN keeps the alpha already on the canvas, so the gray recolours what was drawn
            // before the children inside the clip and leaves transparent areas clear.
            drawColor(
                ContextCompat.getColor(context, R.color.mojito_gray7),
                PorterDuff.Mode.SRC_IN
            )
            // Children draw after the tint so they keep their own colours, and before the border
            // so it lies on top of them.
            super.dispatchDraw(canvas)

            // A new Paint and gradient are built on every draw, so width and height changes are
            // picked up each time.
            val paint = Paint()
            with(paint) {
                strokeWidth = borderWidth.toFloat()
                // The gradient runs from the top-right corner (width, 0) to the bottom-left (0,
                // height) through six colour stops at the listed positions.
                shader = LinearGradient(
                    this@MojitoGoldConstraintLayout.width.toFloat(), 0f, 0f,
                    this@MojitoGoldConstraintLayout.height.toFloat(),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.mojito_gold_offset0),
                        ContextCompat.getColor(context, R.color.mojito_gold_offset1),
                        ContextCompat.getColor(context, R.color.mojito_gold_offset2),
                        ContextCompat.getColor(context, R.color.mojito_gold_offset3),
                        ContextCompat.getColor(context, R.color.mojito_gold_offset4),
                        ContextCompat.getColor(context, R.color.mojito_gold_offset5)
                    ),
                    floatArrayOf(0f, 0.15f, 0.25f, 0.53f, 0.79f, 1f),
                    Shader.TileMode.REPEAT
                )
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            // The stroke is centred on the path, and the canvas is clipped to that same path, so
            // only the inner half shows: a 4 px borderWidth appears as 2 px.
            drawPath(clipPath, paint)
        }
    }

    private fun buildPath(widthPx: Int, heightPx: Int) {
        // Reset so the outline from the previous measure is not kept alongside the new one.
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0f, 0f, widthPx.toFloat(), heightPx.toFloat()),
            radii, Path.Direction.CW
        )
        clipPath.close()
    }
}
