package callbacks

import com.bratanor.commonCommunity.activity.MobileBenefitsView

/**
 * The session of the user has expired (401): the user is logged out and told so.
 */
class ExpiredUserErrorCallback(private val benefitsView: MobileBenefitsView) : (Boolean) -> Unit {
    override fun invoke(expired: Boolean) {
        // The flag is ignored. 401 selects the expired-session logout.
        benefitsView.commonCommunityHelper.logout(401, benefitsView)
    }
}
