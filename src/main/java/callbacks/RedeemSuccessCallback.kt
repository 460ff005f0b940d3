package callbacks

import android.view.View
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView

/**
 * A redeemed coupon: the screen may be left again and the confirm area closes; the stored coupon,
 * with one use less, redraws the uses left or the used state.
 */
class RedeemSuccessCallback(private val detailView: MobileBenefitDetailView) : (String) -> Unit {
    /**
     * The response text is unused. The uses left come from the stored coupon.
     */
    override fun invoke(response: String) {
        detailView.canGoBack = true
        detailView.mProgressBar.visibility = View.GONE
        // The confirm area gives way to the dates and the redeem button again.
        detailView.couponRedeemSection.visibility = View.GONE
        detailView.couponDatesSection.visibility = View.VISIBLE
        detailView.mRedeem.visibility = View.VISIBLE
    }
}
