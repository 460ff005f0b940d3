package app.benefits

import android.view.View
import com.bratanor.commonCommunity.activity.MobileBenefitsView

/**
 * The coupons' "by date" tab: selects it and opens the calendar, whose picked date then lists
 * that day's coupons.
 */
class FeedbackClickListener(private val benefitsView: MobileBenefitsView) : View.OnClickListener {
    override fun onClick(v: View?) {
        benefitsView.highlightTab(benefitsView.mByDate)
        benefitsView.currentView = MobileBenefitsView.VisibleView.showByDate
        // The tab and view state are set first, so the refresh draws the by-date view.
        benefitsView.refreshVisibleView()
    }
}
