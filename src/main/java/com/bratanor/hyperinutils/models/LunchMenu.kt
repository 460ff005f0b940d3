/*
 * Holds one store's lunch details with its list of daily menus, and picks the menu for today or
 * for a given date.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import android.text.format.DateUtils
import com.bratanor.hyperinutils.helpers.DateHelper
import java.io.Serializable
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LunchMenu(
    val id: Long,
    var store: Store,
    val generalInformation: String?,
    val lunchTime: String,
    val sameMenuEachDay: Boolean,
    val dailyLunchMenus: List<DailyLunchMenu>
) : Serializable, Parcelable {

    /**
     * Scans in list order and returns the first menu whose day is today in the device's time zone,
     * or null if none is.
     */
    val currentMenu: DailyLunchMenu?
        get() {
            for (dailyLunchMenu in dailyLunchMenus)
                if (DateUtils.isToday(dailyLunchMenu.day.time)) {
                    return dailyLunchMenu
                }

            return null
        }

    /**
     * First menu in list order that DateHelper.isSameDay matches to date wins; null when none
     * matches.
     */
    fun getMenuForDay(date: Date?): DailyLunchMenu? {
        for (dailyLunchMenu in dailyLunchMenus)
            if (DateHelper.isSameDay(dailyLunchMenu.day, date)) {
                return dailyLunchMenu
            }

        return null
    }

}
