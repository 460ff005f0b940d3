package com.bratanor.hyperinutils.old.lifts

import android.content.Context
import android.content.Intent
import com.bratanor.hyperinutils.activity.MobileLiftView
import com.bratanor.hyperinutils.models.MobileSpecificContent
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object LiftDisplayer {
    /**
     * Recording the id and time before starting the activity lets later calls to contentData see
     * this lift as the previous one.
     */
    fun showLift(content: MobileSpecificContent, context: Context) {
        val appPreferences = AppPreferences.getInstance(context)
        val liftDisplayData = LiftDisplayData(appPreferences)
        // Defaults to true, so a lift with no stored setting is always shown.
        if (liftDisplayData.getLiftShowAgainSetting(content.id, true)) {
            liftDisplayData.setPreviousMobileSpecificContentId(content.id)
            liftDisplayData.setLastShownMobileSpecificContent(GregorianCalendar.getInstance().getTime())

            val intent = Intent(context, MobileLiftView::class.java)
            intent.putExtra("lift", content)
            context.startActivity(intent)
        }
    }

    /**
     * Shows at most one lift per call: the first active one in list order that passes the repeat
     * check.
     */
    fun contentData(context: Context, contentList: List<MobileSpecificContent>) {
        val currentTime = Date()
        val appPreferences = AppPreferences.getInstance(context)
        val liftDisplayData = LiftDisplayData(appPreferences)

        for (content: MobileSpecificContent in contentList) {
            //Check if current lift needs to be displayed.
            if(content.startDate.before(currentTime) && content.getEndDateAtEndOfDay().after(currentTime)) {
                //If this is not the first lift shown and it is the same as the previous lift
                //then only show the lift if the time elapsed is > hours to show again.
                if(liftDisplayData.getPreviousMobileSpecificContentId() != null &&
                    content.id == liftDisplayData.getPreviousMobileSpecificContentId()
                ) {
                    // Adds hoursToShowAgain to the last shown time; e.g. shown at 10:00 with 6
                    // hours gives 16:00, so it reappears only after 16:00.
                    val lastDisplayedTimeCal: Calendar = GregorianCalendar.getInstance() as Calendar
                    lastDisplayedTimeCal.time = liftDisplayData.lastShownMobileSpecificContent
                    lastDisplayedTimeCal.add(Calendar.HOUR_OF_DAY, content.hoursToShowAgain)
                    //Display only if that date and time is before now.
                    if(lastDisplayedTimeCal.time.before(currentTime)) {
                        // When the wait has not elapsed the loop continues, so a later lift in the
                        // list may be shown instead.
                        showLift(content, context)
                        //Currently only one Lift is shown at a time. Return from here to not show
                        //other lifts
                        return
                    }
                } else {
                    showLift(content, context)
                    //Currently only one Lift is shown at a time. Return from here to not show
                    //other lifts
                    break
                }
            }
        }
    }
}
