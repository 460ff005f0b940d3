/*
 * Turns an opening-hours entity into display text. Day codes are digit indexes into a day-label
 * array that is rotated once at construction, and hours come from the first one or two daily
 * entries, or a closed or by-appointment label.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursEntity

class UnformattedOpeningHourHelper(context: Context) {
  private val dayLabels = context.resources.getStringArray(R.array.day_labels)
      .toMutableList()
      .apply {
        // The seventh label is moved to the front, so index 0 selects it and every other label
        // shifts up by one index.
        val sunday = removeAt(6)
        add(0, sunday)
      }.toTypedArray()
  private val closedLabel = context.resources.getString(R.string.store_closed)
  private val byAppointmentLabel = context.resources.getString(R.string.store_by_appointment)

  fun formattedDay(unformattedOpeningHoursEntity: UnformattedOpeningHoursEntity): String {
    val daysRangeString = unformattedOpeningHoursEntity.days

    // A single digit is one day. Longer strings use their first and last characters as a range,
    // for example "15" gives label 1, a dash, then label 5.
    return if (daysRangeString.length == 1) {
      dayLabels[daysRangeString.toInt()]
    } else {
      val daysRangePair =
        Pair(daysRangeString.first().toString().toInt(), daysRangeString.last().toString().toInt())
      dayLabels[daysRangePair.component1()] + "-" + dayLabels[daysRangePair.component2()]
    }
  }

  fun formattedHours(unformattedOpeningHoursEntity: UnformattedOpeningHoursEntity): String {
    val openingStatus = unformattedOpeningHoursEntity.openingStatus
    val hours = unformattedOpeningHoursEntity.dailyOpeningHourEntities

    // The status is compared with enum names, so any string other than OPEN or CLOSED falls
    // through to the by-appointment label.
    return if (openingStatus == OpeningStatus.OPEN.name) {
      // An OPEN status needs at least one daily entry.
      var openingHoursString =
        hours!![0].formattedFrom + " - " + hours!![0].formattedTo

      // Only the first two entries are shown. A second one is appended after a slash, for example
      // "09:00 - 12:00 / 14:00 - 18:00".
      if (hours.size > 1) {
        openingHoursString += " / " + hours!![1].formattedFrom + " - " + hours!![1].formattedTo
      }
      openingHoursString

    } else if (openingStatus == OpeningStatus.CLOSED.name) {
      closedLabel

    } else {
      byAppointmentLabel
    }
  }
}
