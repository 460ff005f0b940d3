/*
 * Immutable Parcelable holder for a validity window: publish and expiration dates as unparsed
 * strings, an hour range, a whole-day flag and excluded dates.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ValidityDto(val publishDate:String,
                       val expirationDate:String,
                       val validFromHour:Int,
                       val validToHour:Int,
                       val validWholeDay:Boolean,
                       val excludedDates : List<String>,): Parcelable
