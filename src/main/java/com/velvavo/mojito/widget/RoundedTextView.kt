/*
 * Paints a text view's background as one rounded, optionally bordered shape whose fill depends on
 * an on/off flag read from XML. Attributes are copied into the fields once in init, and every
 * visual change then comes from setupBackground rebuilding a new drawable from those fields.
 * setupBackgroundColor is the only public way in after construction, and it overwrites the stored
 * on color before rebuilding. The class is open, so subclasses inherit this background but cannot
 * reach the private fields.
 */
package com.velvavo.mojito.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.velvavo.mojito.R

open class RoundedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mBackgroundColor = 0
    private var mBackgroundColorDisable = mBackgroundColor
    private var mBorderColor = 0
    private var mBorderWidth = 0
    private var mCurrentStateOn = true
    private var mRadius = 0
    private var mRadiusTopLeft = 0
    private var mRadiusTopRight = 0

    private var mRadiusBottomLeft = 0
    private var mRadiusBottomRight = 0

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.RoundedTextView, 0, 0)
            mBackgroundColor = typedArray.getColor(R.styleable.RoundedTextView_backgrondColor, mBackgroundColor)
            // With no disabled color in XML, the off state reuses the on fill.
            mBackgroundColorDisable = typedArray.getColor(R.styleable.RoundedTextView_backgroundDisabledColor, mBackgroundColor)
            mBorderColor = typedArray.getColor(R.styleable.RoundedTextView_borderColor, mBorderColor)
            mBorderWidth = typedArray.getDimension(R.styleable.RoundedTextView_borderWidth, mBorderWidth.toFloat()).toInt()
            // Float dimensions are truncated toward zero, so 3.9px becomes 3.
            mRadius = typedArray.getDimension(R.styleable.RoundedTextView_radius, mRadius.toFloat()).toInt()
            // Corner defaults come from the uniform radius, and they only matter when that radius
            // is not positive.
            mRadiusTopLeft = typedArray.getDimension(R.styleable.RoundedTextView_radiusTopLeft, mRadius.toFloat()).toInt()
            mRadiusTopRight = typedArray.getDimension(R.styleable.RoundedTextView_radiusTopRight, mRadius.toFloat()).toInt()
            mRadiusBottomLeft = typedArray.getDimension(R.styleable.RoundedTextView_radiusBottomLeft, mRadius.toFloat()).toInt()
            mRadiusBottomRight = typedArray.getDimension(R.styleable.RoundedTextView_radiusBottomRight, mRadius.toFloat()).toInt()
            mCurrentStateOn = typedArray.getBoolean(R.styleable.RoundedTextView_stateOn, true)
            typedArray.recycle()
        }
        // Always builds a background, even with no attributes, giving square corners and a fill of
        // color 0.
        setupBackground()
    }

    /**
     * A non-null argument permanently replaces the on fill, so later rebuilds keep it, while the
     * off fill stays as it was read from XML.
     */
    private fun setupBackground(customBackgroundColor: Int? = null) {
        customBackgroundColor?.let {
            mBackgroundColor = customBackgroundColor
        }
        val colorApplied = if (mCurrentStateOn) mBackgroundColor else mBackgroundColorDisable

        val shapeEnabled = GradientDrawable().apply {
            applyRadius(this)
            setColor(colorApplied)
        }

        // A border color of 0 suppresses the stroke entirely.
        if (mBorderColor != 0) {
            shapeEnabled.setStroke(mBorderWidth, mBorderColor)
        }

        val listDrawable = StateListDrawable()
        // The single entry with an empty state set applies to all states.
        listDrawable.addState(intArrayOf(), shapeEnabled)
        background = listDrawable
    }

    private fun applyRadius(shape: GradientDrawable) {
        // A uniform radius above 0 overrides every per-corner value. Otherwise the eight floats
        // are x/y pairs for the top-left, top-right, bottom-right and bottom-left corners.
        if (mRadius > 0) {
            shape.cornerRadius = mRadius.toFloat()
        } else {
            shape.cornerRadii = floatArrayOf(
                mRadiusTopLeft.toFloat(),
                mRadiusTopLeft.toFloat(),
                mRadiusTopRight.toFloat(),
                mRadiusTopRight.toFloat(),
                mRadiusBottomRight.toFloat(),
                mRadiusBottomRight.toFloat(),
                mRadiusBottomLeft.toFloat(),
                mRadiusBottomLeft.toFloat()
            )
        }
    }

    /**
     * The new color shows only while the state is on; when the state is off it is stored, but the
     * off fill is what gets drawn.
     */
    fun setupBackgroundColor(color: Int) {
        setupBackground(color)
    }
}
