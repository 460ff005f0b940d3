/*
 * Holds a day's opening and closing times as already formatted strings in a Parcelable form.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class DailyOpeningHoursEntity(
    val formattedFrom: String,
    val formattedTo: String
) : Parcelable
