package callbacks

import com.bratanor.commonCommunity.activity.MobileBenefitsView

/**
 * The user no longer exists on the server (404): the user is logged out and told so.
 */
class DeletedUserErrorCallback(private val benefitsView: MobileBenefitsView) : (Boolean) -> Unit {
    override fun invoke(deleted: Boolean) {
        // The flag is ignored. 404 selects the deleted-user logout.
        benefitsView.commonCommunityHelper.logout(404, benefitsView)
    }
}
