/*
 * Persists lift display state through AppPreferences: when content was last shown, the previous
 * content id, and a show-again flag kept under a separate key for each content id.
 */
package com.bratanor.hyperinutils.old.lifts

import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Date

class LiftDisplayData(private val appPreferences: AppPreferences) {
    val lastShownMobileSpecificContent: Date?
        get() = appPreferences!!.getDate("LAST_SHOWN_MSC_DATE")

    fun getLiftShowAgainSetting(contentId: Long, defaultVal: Boolean): Boolean {
        return appPreferences!!.getBoolean("LIFT_SHOW_AGAIN_SETTING_$contentId", defaultVal)
    }

    fun setLastShownMobileSpecificContent(lastShownMSC: Date?) {
        appPreferences!!.putDate("LAST_SHOWN_MSC_DATE", lastShownMSC)
    }

    /**
     * Uses the same key pattern as getLiftShowAgainSetting, so liftId 7 writes
     * LIFT_SHOW_AGAIN_SETTING_7, which a later read with contentId 7 finds.
     */
    fun setLiftShowAgainSetting(liftId: Long, showAgain: Boolean) {
        appPreferences!!.putBoolean("LIFT_SHOW_AGAIN_SETTING_$liftId", showAgain)
    }

    fun getPreviousMobileSpecificContentId() : Long? {
        return appPreferences.getLong("PREVIOUS_MSC_ID")
    }

    fun setPreviousMobileSpecificContentId(id: Long?) {
        appPreferences.putLong("PREVIOUS_MSC_ID", id!!.toLong())
    }

    companion object
}
