/*
 * Describes one date's exceptional opening state, with a reason and hours, and is Parcelable for
 * passing between Android components. The hour and minute fields are private and reach callers
 * only through the openingHours text.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable

import java.util.Date

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExceptionalOpeningHourDto(
    val date: Date,
    private val fromHour: Int,
    private val fromMinute: Int,
    private val toHour: Int,
    private val toMinute: Int,
    val open: Boolean,
    val reason: String
): Parcelable {
    companion object

    // Formats as "H[:MM] - H[:MM]", omitting minutes when they are zero
    val openingHours: String
    get() {
        var result = String.format("%d", fromHour)
        // Only positive minutes are appended, so 9:00 to 17:30 gives "9 - 17:30".
        if (fromMinute > 0)
            result += String.format(":%02d", fromMinute)
        result += " - " + String.format("%d", toHour)
        if (toMinute > 0)
            result += String.format(":%02d", toMinute)
        return result
    }
}
