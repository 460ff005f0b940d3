/*
 * Adds CREATOR properties to the companions of three opening-hours DTOs, each getter delegating to
 * GetParcelizeCreator for the matching Parcelable creator.
 */
package com.bratanor.hyperinutils.helpers

import android.os.Parcelable
import com.bratanor.hyperinutils.models.DailyOpeningHoursDto
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourDto
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursDto

/**
 * A getter with no backing field, so every access calls GetParcelizeCreator again.
 */
val UnformattedOpeningHoursDto.Companion.CREATOR: Parcelable.Creator<UnformattedOpeningHoursDto>
    get() = GetParcelizeCreator.getOpeningHoursCreator()
val DailyOpeningHoursDto.Companion.CREATOR: Parcelable.Creator<DailyOpeningHoursDto>
    get() = GetParcelizeCreator.getDailyOpeningHoursCreator()
val ExceptionalOpeningHourDto.Companion.CREATOR: Parcelable.Creator<ExceptionalOpeningHourDto>
    get() = GetParcelizeCreator.getExceptionalOpeningHourCreator()
