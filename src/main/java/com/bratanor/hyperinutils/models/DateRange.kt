/*
 * Builds the display text for a date range from three date patterns in the app's string resources.
 */
package com.bratanor.hyperinutils.models

import android.annotation.SuppressLint
import android.content.Context
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.DateHelper
import java.text.SimpleDateFormat
import java.util.Date

data class DateRange(var from: Date, var to: Date?) {
    @SuppressLint("SimpleDateFormat")
    fun getText(ctx: Context): String {
        val dateFormatLong = ctx.getString(R.string.mobile_benefits_date_format_long)
        val dateFormat = ctx.getString(R.string.mobile_benefits_date_format)
        val dateFormatShort = ctx.getString(R.string.mobile_benefits_date_format_short)
        val containsMoreThanOneYear = !DateHelper.isSameYear(from, to);
        var fromFormatter = SimpleDateFormat(dateFormatShort)
        val toFormatter = SimpleDateFormat(dateFormat)
        var dateSeparator = SimpleDateFormat(dateFormatLong)
        // Different years use the long pattern for both ends. The same year but different months
        // use the regular pattern for both. The same month uses the short pattern for from and the
        // regular pattern for to.
        if (containsMoreThanOneYear) {
            fromFormatter = dateSeparator
        } else {
            dateSeparator = toFormatter
            if (!DateHelper.isSameMonth(from, to)) {
                fromFormatter = toFormatter
            }
        }

        var text = ""

        // When to is null, only from is shown, in the regular pattern. Otherwise the two formatted
        // ends are joined by a hyphen.
        if (to != null) {
            text += "${fromFormatter.format(from)}"
            text += "-"
            text += dateSeparator.format(to)
        } else {
            text += toFormatter.format(from)
        }

        return text
    }
}
