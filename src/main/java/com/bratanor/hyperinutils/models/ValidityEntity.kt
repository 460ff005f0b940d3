/*
 * Holds the same fields as ValidityDto, as a Parcelable model whose excluded dates list needs a
 * converter when stored.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.TypeConverters
import com.bratanor.hyperinutils.db.Converters
import kotlinx.android.parcel.Parcelize

/**
 * Room cannot store a List<String> column by itself, so this annotation names
 * Converters.ExcludedDates to map excludedDates to and from a storable value.
 */
@Keep
@Parcelize
@TypeConverters(Converters.ExcludedDates::class)
data class ValidityEntity(val publishDate:String,
                          val expirationDate:String,
                          val validFromHour:Int,
                          val validToHour:Int,
                          val validWholeDay:Boolean,
                          val excludedDates : List<String>,): Parcelable
