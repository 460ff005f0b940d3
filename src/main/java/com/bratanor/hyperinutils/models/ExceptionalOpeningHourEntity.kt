/*
 * Holds one date's exceptional open flag, reason and hours text; Parcelable, with @Keep guarding
 * against shrinking.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ExceptionalOpeningHourEntity(
    val date: Date,
    val open: Boolean,
    val reason: String,
    val openingHours: String
): Parcelable
