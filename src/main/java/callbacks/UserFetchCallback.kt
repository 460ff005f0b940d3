package callbacks

import android.util.Log
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.user.model.User

/**
 * The stored user of the coupon screen: kept for a later redeem, and the coupon's opening is
 * reported to the server in the user's name.
 */
class UserFetchCallback(private val detailView: MobileBenefitDetailView) : (User) -> Unit {
    override fun invoke(user: User) {
        detailView.currentUser = user
        val communityId = user.communityId
        val userToken = user.userToken
        // Without a community id or token, the opening is not reported. The user is still kept.
        if (communityId != null && userToken != null) {
            detailView.couponRepository.openCoupon(detailView.couponId.toString(), communityId, userToken) {
                // A failed report is only logged, and the screen goes on.
                Log.e("Coupons Error", "Coupon open not recorded: ${it.responseMessage}")
            }
        }
    }
}
