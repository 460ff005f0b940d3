/*
 * Parcelable store record carrying an id, name, highlight flag and a list of unformatted
 * opening-hour DTOs.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class HighlightedStoreDto(val id: Long, val openingHoursHighlight: Boolean, val name: String,
                               val unformattedOpeningHours: List<UnformattedOpeningHoursDto>): Parcelable
