/*
 * Parcelable store model with regular and exceptional opening-hour entities.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * JvmOverloads lets Java callers omit exceptional hours, which default to empty and stay
 * reassignable.
 */
@Keep
@Parcelize
data class HighlightedStoreEntity @JvmOverloads constructor(
    val id: Long,
    val openingHoursHighlight: Boolean,
    val name: String,
    val unformattedOpeningHourEntities: List<UnformattedOpeningHoursEntity>,
    var storeExceptionalOpeningHourEntities: List<ExceptionalOpeningHourEntity> = emptyList()
) :
    Parcelable
