/*
 * Extends the platform number picker with text padding and wheel wrapping read from XML.
 * Constructors given attributes call loadAttributes, which reads the values, pads the TextView
 * children and sets a 0 to 10 range; subclasses build through it, so that range is their starting
 * point. The fields keep the settings so the setters can reapply them.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.NumberPicker
import android.widget.TextView
import com.bratanor.hyperinutils.R

open class BratanorNumberPicker : NumberPicker, DialogViewForResult {

    private var paddingLeft = 0
    private var paddingRight = 0
    /**
     * Stays false when the picker is built without attributes, while the XML default is true.
     */
    private var wrapSelector = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        loadAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    fun loadAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.BratanorNumberPicker, defStyleAttr, defStyleRes)

            paddingLeft = array.getDimensionPixelSize(R.styleable.BratanorNumberPicker_textPaddingLeft, 0)
            paddingRight = array.getDimensionPixelSize(R.styleable.BratanorNumberPicker_textPaddingRight, 0)
            wrapSelector = array.getBoolean(R.styleable.BratanorNumberPicker_wrapSelectorWheel, true)

            // Values are copied into fields first because the array must not be read after
            // recycling.
            array.recycle()

            applyPadding()
            minValue = 0
            maxValue = 10
            wrapSelectorWheel = wrapSelector
        }
    }

    fun applyPadding() {
        // Only direct TextView children are changed; other child views are skipped.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextView) {
                child.highlightColor = Color.TRANSPARENT
                // A zero value keeps the child's own padding
                child.setPadding(
                    if (paddingLeft != 0) {
                        paddingLeft
                    } else {
                        child.paddingLeft
                    },
                    child.paddingTop,
                    if (paddingRight != 0) {
                        paddingRight
                    } else {
                        child.paddingRight
                    },
                    child.paddingBottom,
                )
            }
        }
    }

    /**
     * Returns the wheel's current value, within minValue..maxValue.
     */
    override fun getResultValue(): Any {
        return value
    }

    /**
     * Passing 0 does not undo an earlier padding, because applyPadding then keeps whatever the
     * child already has.
     */
    fun setPaddingLeft(paddingLeft: Int) {
        this.paddingLeft = paddingLeft
        applyPadding()
    }

    fun setPaddingRight(paddingRight: Int) {
        this.paddingRight = paddingRight
        applyPadding()
    }

    /**
     * Updates both the stored flag and the live wheel so they stay in step.
     */
    fun setWrapSelector(wrapSelector: Boolean) {
        this.wrapSelector = wrapSelector
        wrapSelectorWheel = wrapSelector
    }
}
