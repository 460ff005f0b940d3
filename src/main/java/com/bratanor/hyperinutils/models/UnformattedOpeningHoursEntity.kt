/*
 * Parcelable entity with the same fields as the DTO, whose openingStatus is compared against
 * OpeningStatus names when captions are built.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class UnformattedOpeningHoursEntity(
    val days: String,
    val openingStatus: String,
    val dailyOpeningHourEntities: List<DailyOpeningHoursEntity>? = emptyList()
) : Parcelable
