/*
 * Holds the entity form of the three opening-hour lists; Parcelize generates its Parcel code, so
 * each list's element type must be parcelable.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class OpeningHoursEntity constructor(
    val shoppingCenterOpeningHourEntities: List<UnformattedOpeningHoursEntity>,
    val highlightedStoresOpeningHourEntities: List<HighlightedStoreEntity>,
    val exceptionalOpeningHourEntities: List<ExceptionalOpeningHourEntity>
):Parcelable
