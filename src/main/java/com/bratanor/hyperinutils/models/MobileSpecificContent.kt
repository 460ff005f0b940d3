/*
 * Describes dated content with a title, an optional link and a reshow interval in hours. It can
 * also give the last millisecond of its end date.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Calendar
import java.util.Date

@Keep
data class MobileSpecificContent(
    var id: Long,
    var title: String,
    var description: String,
    var linkText: String?,
    var linkUrl: String?,
    var hoursToShowAgain: Int,
    var startDate: Date,
    var endDate: Date,
) : Serializable {
    fun getEndDateAtEndOfDay(): Date {
        // Uses the default time zone, so 5 March 10:15 becomes 5 March 23:59:59.999 local time.
        val c = Calendar.getInstance()
        c.time = endDate
        c[Calendar.HOUR_OF_DAY] = 23
        c[Calendar.MINUTE] = 59
        c[Calendar.SECOND] = 59
        c[Calendar.MILLISECOND] = 999
        return c.time
    }
}
