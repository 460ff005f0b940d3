/*
 * Wraps an OpeningHoursDto so it can be passed as an Android Parcelable.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class OpeningHoursDataClassDto(val openingHours: OpeningHoursDto) : Parcelable
