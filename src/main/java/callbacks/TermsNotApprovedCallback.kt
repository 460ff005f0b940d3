package callbacks

import com.bratanor.commonCommunity.activity.MobileBenefitsView

/**
 * Changed loyalty terms not yet approved: the approval screen opens, and once the user approves
 * them the user is synced again, which loads the coupons.
 */
class TermsNotApprovedCallback(private val benefitsView: MobileBenefitsView) : (Boolean) -> Unit {
    override fun invoke(notApproved: Boolean) {
        // The flag is ignored. syncUser runs only after approval, and it reloads the coupons.
        benefitsView.commonCommunityProxy.onUserDocumentNotApproval(benefitsView) { benefitsView.viewModel.syncUser() }
    }
}
