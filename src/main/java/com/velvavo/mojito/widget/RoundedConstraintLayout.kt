/*
 * Builds its own background from XML attributes: a GradientDrawable with a fill colour, an
 * optional border, and either one radius or four corner radii, wrapped in a StateListDrawable. The
 * init block reads every attribute first and only then calls setUpBackground, which picks the
 * enabled or disabled colour from currentStateOn. A GestureDetector can be set to decide whether
 * touches are taken from the children.
 */
package com.velvavo.mojito.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvavo.mojito.R

open class RoundedConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val borderPaint: Paint
    private var touchGestureDetector: GestureDetector? = null
    private var backgroundColorDisable = 0
    private var currentStateOn = true

    private var _backgroundColor = 0
    private var borderColor: Int = 0
    private var borderWidth: Int = 0
    private var radius: Int = 0

    private var radiusTopLeft: Int = 0
    private var radiusTopRight: Int = 0
    private var radiusBottomLeft: Int = 0
    private var radiusBottomRight: Int = 0

    init {
        attrs?.let {
            context.obtainStyledAttributes(
                it, R.styleable.RoundedConstraintLayout, 0, 0
            ).apply {
                _backgroundColor = getColor(
                    R.styleable.RoundedConstraintLayout_backgrondColor, _backgroundColor
                )
                // Defaults to the normal background colour, so without this attribute the off
                // state looks the same as on.
                backgroundColorDisable = getColor(
                    R.styleable.RoundedConstraintLayout_disabledBackgroundColor, _backgroundColor
                )
                borderColor = getColor(
                    R.styleable.RoundedConstraintLayout_borderColor, borderColor
                )
                borderWidth = getDimension(
                    R.styleable.RoundedConstraintLayout_borderWidth, borderWidth.toFloat()
                ).toInt()
                radius = getDimension(
                    R.styleable.RoundedConstraintLayout_radius, radius.toFloat()
                ).toInt()
                // Each corner defaults to the single radius, so setting only radius fills all
                // four.
                radiusTopLeft = getDimension(
                    R.styleable.RoundedConstraintLayout_radiusTopLeft, radius.toFloat()
                ).toInt()
                radiusTopRight = getDimension(
                    R.styleable.RoundedConstraintLayout_radiusTopRight, radius.toFloat()
                ).toInt()
                radiusBottomLeft = getDimension(
                    R.styleable.RoundedConstraintLayout_radiusBottomLeft, radius.toFloat()
                ).toInt()
                radiusBottomRight = getDimension(
                    R.styleable.RoundedConstraintLayout_radiusBottomRight, radius.toFloat()
                ).toInt()
                // isOn false selects the disabled colour; it defaults to true.
                currentStateOn = getBoolean(
                    R.styleable.RoundedConstraintLayout_isOn, true
                )
                recycle()
            }
        }
        borderPaint = Paint().apply {
            color = borderColor
            strokeWidth = borderWidth.toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        setUpBackground()
    }

    private fun setUpBackground() {
        // Only the init block sets currentStateOn in this class, so the colour is fixed once the
        // view is built.
        val currentColor = if (currentStateOn) _backgroundColor else backgroundColorDisable
        val shape = GradientDrawable().apply {
            applyRadius(this)
            setColor(currentColor)
            // A border colour of 0, fully transparent, means no stroke is added, whatever
            // borderWidth is.
            if (borderColor != 0) {
                setStroke(borderWidth, borderColor)
            }
        }
        background = StateListDrawable().apply {
            // An empty state set matches every state, so this one shape shows at all times.
            addState(intArrayOf(), shape)
        }
    }

    private fun applyRadius(drawable: GradientDrawable) {
        // A positive radius overrides the per-corner values: radius 8 with radiusTopLeft 20 gives
        // 8 on every corner. Otherwise the array holds x and y pairs in the order top-left,
        // top-right, bottom-right, bottom-left.
        if (radius > 0) {
            drawable.cornerRadius = radius.toFloat()
        } else {
            drawable.cornerRadii = floatArrayOf(
                radiusTopLeft.toFloat(),
                radiusTopLeft.toFloat(),
                radiusTopRight.toFloat(),
                radiusTopRight.toFloat(),
                radiusBottomRight.toFloat(),
                radiusBottomRight.toFloat(),
                radiusBottomLeft.toFloat(),
                radiusBottomLeft.toFloat()
            )
        }
    }

    /**
     * Passing null, the default, removes the detector so touches go back to the children.
     */
    fun setTouchInterceptGesture(
        gestureDetector: GestureDetector? = null
    ) {
        this.touchGestureDetector = gestureDetector
    }

    /**
     * The detector's result decides interception: true sends the rest of the gesture to this
     * layout instead of the child, and with no detector it never intercepts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        touchGestureDetector?.let {
            return it.onTouchEvent(ev)
        }
        return false
    }
}
