package callbacks

import android.view.View
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHelper

/**
 * A failed redeem: the screen may be left again and the error is shown; a coupon that was no
 * longer valid has already been refreshed by the repository.
 */
class RedeemErrorCallback(private val detailView: MobileBenefitDetailView) : (Pair<ApiErrorEntity, Boolean>) -> Unit {
    override fun invoke(error: Pair<ApiErrorEntity, Boolean>) {
        // Leaving was blocked during the redeem. It is allowed again whatever the error.
        detailView.canGoBack = true
        detailView.mProgressBar.visibility = View.GONE
        // The Boolean in the pair is not used here.
        ErrorHelper.showGenericError(detailView, error.first.errorMessagesId)
    }
}
