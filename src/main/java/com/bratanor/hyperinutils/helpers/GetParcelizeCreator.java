package com.bratanor.hyperinutils.helpers;

import android.os.Parcelable;

import com.bratanor.hyperinutils.models.DailyOpeningHoursDto;
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourDto;
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursDto;

/**
 * The CREATOR fields that @Parcelize generates, which Kotlin code cannot name directly.
 */
public class GetParcelizeCreator {

    /**
     * Each getter returns its class's shared CREATOR, used to read that type back from a Parcel.
     */
    public static Parcelable.Creator<UnformattedOpeningHoursDto> getOpeningHoursCreator() {
        return UnformattedOpeningHoursDto.CREATOR;
    }

    public static Parcelable.Creator<DailyOpeningHoursDto> getDailyOpeningHoursCreator() {
        return DailyOpeningHoursDto.CREATOR;
    }

    public static Parcelable.Creator<ExceptionalOpeningHourDto> getExceptionalOpeningHourCreator() {
        return ExceptionalOpeningHourDto.CREATOR;
    }
}
