/*
 * Lets callers read and set dates with months counted from 1 while the platform picker keeps its
 * 0-based months, so a result's fields can be fed straight back into customSetDate.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker

/**
 * A date picker whose result and custom setter use 1-based months.
 */
class BratanorDatePicker : DatePicker, DialogViewForResult {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    data class BratanorDatePickerResult(
        val year: Int,
        val month: Int,
        val day: Int
    )
    override fun getResultValue(): BratanorDatePickerResult {
        // The picker stores January as 0, so it is reported as 1 and December, 11, as 12.
        return BratanorDatePickerResult(year = this.year,
            month = this.month + 1,
            day = this.dayOfMonth)
    }
    fun customSetDate(year : Int, month: Int, day : Int){
        updateDate(year, month-1, day)
    }
}
