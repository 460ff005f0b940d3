package callbacks

import android.view.View
import com.bratanor.commonCommunity.activity.MobileBenefitsView
import com.bratanor.hyperinutils.helpers.ErrorHelper

/**
 * A failed coupon load: the spinner stops and the error message is shown.
 */
class GenericErrorCallback(private val benefitsView: MobileBenefitsView) : (Int) -> Unit {
    override fun invoke(messageId: Int) {
        // The spinner is hidden first, so it does not keep spinning behind the shown error.
        benefitsView.progressBar.visibility = View.GONE
        ErrorHelper.showGenericError(benefitsView, messageId)
    }
}
