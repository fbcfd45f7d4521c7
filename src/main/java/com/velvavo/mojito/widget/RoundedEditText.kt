/*
 * Draws an edit field's background as one rounded shape built from XML attributes, with the fill
 * switching between an on color and an off color. The init block reads the attributes into the
 * fields once, then setupBackground builds a fresh drawable from them. setStateOn changes only the
 * on/off flag and rebuilds, so every later change goes through that same rebuild.
 */
package com.velvavo.mojito.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.velvavo.mojito.R

class RoundedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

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
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedEditText, 0, 0)
            mBackgroundColor = typedArray.getColor(R.styleable.RoundedEditText_backgrondColor, mBackgroundColor)
            // When this attribute is absent, the off fill falls back to the on fill just read
            // above, so the two look the same unless both are set.
            mBackgroundColorDisable = typedArray.getColor(R.styleable.RoundedEditText_backgroundDisabledColor, mBackgroundColor)
            mBorderColor = typedArray.getColor(R.styleable.RoundedEditText_borderColor, mBorderColor)
            // Dimensions arrive as float pixels and are truncated, so 7.6px becomes 7.
            mBorderWidth = typedArray.getDimension(R.styleable.RoundedEditText_borderWidth, mBorderWidth.toFloat()).toInt()
            mRadius = typedArray.getDimension(R.styleable.RoundedEditText_radius, mRadius.toFloat()).toInt()
            // Each corner defaults to the uniform radius, but applyRadius reads these corner
            // values only when that uniform radius is 0 or less.
            mRadiusTopLeft = typedArray.getDimension(R.styleable.RoundedEditText_radiusTopLeft, mRadius.toFloat()).toInt()
            mRadiusTopRight = typedArray.getDimension(R.styleable.RoundedEditText_radiusTopRight, mRadius.toFloat()).toInt()
            mRadiusBottomLeft = typedArray.getDimension(R.styleable.RoundedEditText_radiusBottomLeft, mRadius.toFloat()).toInt()
            mRadiusBottomRight = typedArray.getDimension(R.styleable.RoundedEditText_radiusBottomRight, mRadius.toFloat()).toInt()
            // A missing attribute leaves the field in the on state.
            mCurrentStateOn = typedArray.getBoolean(R.styleable.RoundedEditText_stateOn, true)
            typedArray.recycle()
        }
        // Runs even without attributes, so a view created in code gets square corners and a fill
        // of color 0.
        setupBackground()
    }

    private fun setupBackground() {
        val colorApplied = if (mCurrentStateOn) mBackgroundColor else mBackgroundColorDisable

        val shapeEnabled = GradientDrawable().apply {
            applyRadius(this)
            setColor(colorApplied)
        }

        // A border color of 0 means no border, so no stroke is drawn whatever the width.
        if (mBorderColor != 0) {
            shapeEnabled.setStroke(mBorderWidth, mBorderColor)
        }

        val listDrawable = StateListDrawable()
        // An empty state set matches every view state, so the same shape shows whether the field
        // is focused, pressed or disabled.
        listDrawable.addState(intArrayOf(), shapeEnabled)
        background = listDrawable
    }

    fun setStateOn(isOn: Boolean) {
        mCurrentStateOn = isOn
        setupBackground()
    }

    /**
     * A positive uniform radius wins over all four corner values. Otherwise cornerRadii takes x/y
     * pairs in the order top-left, top-right, bottom-right, bottom-left; for example, corners of
     * 8, 8, 0, 0 round only the top edge.
     */
    private fun applyRadius(shape: GradientDrawable) {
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
}
