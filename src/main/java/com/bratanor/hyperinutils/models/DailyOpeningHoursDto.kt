/*
 * Wraps one day's raw opening and closing time strings and exposes them only after
 * DateHelper.trimMinutesIfNeeded has been applied.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.bratanor.hyperinutils.helpers.DateHelper
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class DailyOpeningHoursDto(
        private val from: String,
        private val to: String
) : Parcelable {
    /**
     * The trimmed value is computed again on every read and is not cached.
     */
    val formattedFrom: String
        get() = DateHelper.trimMinutesIfNeeded(from)

    val formattedTo: String
        get() = DateHelper.trimMinutesIfNeeded(to)

    companion object
}
