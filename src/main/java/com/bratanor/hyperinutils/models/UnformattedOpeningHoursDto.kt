/*
 * Kept Parcelable DTO for opening hours, whose daily hours may be null and default to an empty
 * list.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class UnformattedOpeningHoursDto(
    val days: String,
    val openingStatus: String,
    val dailyOpeningHours: List<DailyOpeningHoursDto>? = emptyList()
) : Parcelable {
    companion object
}
