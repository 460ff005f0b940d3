/*
 * Makes the number picker a year picker counted back from the current year. The parent's
 * constructor sets a 0 to 10 range first, then loadYearPickerAttributes replaces it from two XML
 * counts; the year is read once, at construction.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.util.AttributeSet
import com.bratanor.hyperinutils.R
import java.util.Calendar

class BratanorYearPicker : BratanorNumberPicker {
    private var lastNYears = 0
    private var maxYearFromNow = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadYearPickerAttributes(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadYearPickerAttributes(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        loadYearPickerAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun loadYearPickerAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.BratanorYearPicker, defStyleAttr, defStyleRes)
            // Falls back to the lastNYears integer resource, or 10 if the context has no
            // resources.
            lastNYears = array.getInt(R.styleable.BratanorYearPicker_lastNYears, context.resources?.getInteger(R.integer.lastNYears) ?: 10)
            maxYearFromNow = array.getInt(R.styleable.BratanorYearPicker_maxYearFromNow, 0)
            array.recycle()
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // With current year Y, lastNYears 10 and maxYearFromNow 2, the wheel runs from Y-10 to
            // Y-2; the default maxYearFromNow 0 ends it at Y.
            val minYear = currentYear - lastNYears
            val maxYear = currentYear - maxYearFromNow

            minValue = minYear
            maxValue = maxYear
        }
    }
}
