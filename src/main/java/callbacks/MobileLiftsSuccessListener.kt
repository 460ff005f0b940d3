package callbacks

import android.content.Context
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.models.MobileLifts
import com.bratanor.hyperinutils.old.lifts.LiftDisplayer

/**
 * Shows the promo pop-ups ("lifts") the server returned, through LiftDisplayer.
 */
class MobileLiftsSuccessListener(private val activity: DefaultBratanorActivity, private val context: Context) : (MobileLifts) -> Unit {
    override fun invoke(lifts: MobileLifts) {
        // The list is stored on the activity before display, so it holds the same list
        // LiftDisplayer shows.
        activity.mobileSpecificContents = lifts.mobileLifts
        LiftDisplayer.contentData(context, lifts.mobileLifts)
    }
}
