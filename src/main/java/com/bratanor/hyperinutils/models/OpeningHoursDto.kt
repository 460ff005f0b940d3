/*
 * Bundles three opening-hour lists so they survive code shrinking and can pass between Android
 * components as a Parcelable.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class OpeningHoursDto(
    val shoppingCenterOpeningHours: List<UnformattedOpeningHoursDto>,
    val highlightedStores: List<HighlightedStoreDto>,
    val exceptionalOpeningHours: List<ExceptionalOpeningHourDto>
):Parcelable
