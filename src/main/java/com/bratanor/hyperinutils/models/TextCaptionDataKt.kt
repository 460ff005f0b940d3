/*
 * Converts opening-hour entities into TextCaptionData rows and marks closed entries with the error
 * color resource.
 */
@file:JvmName("TextCaptionDataKt")

package com.bratanor.hyperinutils.models

import android.content.Context

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.OpeningStatus
import com.bratanor.hyperinutils.helpers.UnformattedOpeningHourHelper

import java.text.SimpleDateFormat
import java.util.Locale

fun UnformattedOpeningHoursEntity.toTextCaptionData(context: Context): TextCaptionData {
    val formatter = UnformattedOpeningHourHelper(context)
    // A closed entry is found by comparing the status string with the CLOSED constant's name, so
    // every other status keeps the default color.
    return if (this.openingStatus == OpeningStatus.CLOSED.name) {
        TextCaptionData(
            formatter.formattedDay(this),
            formatter.formattedHours(this),
            R.color.error_color
        )
    } else {
        TextCaptionData(
            formatter.formattedDay(this),
            formatter.formattedHours(this)
        )
    }
}

fun ExceptionalOpeningHourEntity.toTextCaptionData(context: Context): TextCaptionData {
    // The date pattern comes from a string resource and is applied with the device's default
    // locale.
    val formatter = SimpleDateFormat(context.getString(R.string.date_format_main), Locale.getDefault())
    return if (open) {
        TextCaptionData(
            label = formatter.format(date),
            caption = this.openingHours
        )
    } else {
        // On a closed day the store-closed string takes the place of the hours.
        TextCaptionData(
            label = formatter.format(date),
            caption = context.getString(R.string.store_closed),
            R.color.error_color
        )
    }
}
