package app.membership.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.callbacks2.ObserverDispatcher
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.models.CouponEntity

/**
 * Follows the login state of the membership tab: a logged-in user's cards come from the stored
 * redeemable coupons, a logged-out user gets the server's teaser coupons.
 */
class LatestItemsObserver(private val viewModel: MyMembershipViewModel) : Observer<Boolean?> {

    /**
     * Holds the source now feeding latestItems, so the next change can remove it. It is null while
     * logged out.
     */
    private var redeemableCoupons: LiveData<List<CouponEntity>>? = null

    private val errorHandling: (ApiErrorEntity) -> Unit = { error ->
        viewModel._genericError.value = ArchitectureEvent(error.errorMessagesId)
    }

    override fun onChanged(loggedIn: Boolean?) {
        // The previous user's coupon source is dropped before the new state picks its own.
        redeemableCoupons?.let { viewModel.latestItems.removeSource(it) }
        redeemableCoupons = null
        // A null state counts as logged out.
        if (loggedIn == true) {
            val source = viewModel.couponRepository.getRedeemableCoupons(errorHandling)
            redeemableCoupons = source
            viewModel.latestItems.addSource(source, ObserverDispatcher(viewModel))
        } else {
            // Teaser coupons arrive through a callback, not a LiveData source, so nothing is kept
            // for removal.
            viewModel.couponRepository.getTeaserCoupons({ ObserverDispatcher(viewModel).onChanged(it) }, errorHandling)
        }
    }
}
