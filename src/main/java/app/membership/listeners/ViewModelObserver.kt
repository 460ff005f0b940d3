/*
 * LiveData observer that branches on the runtime type of the object given to its constructor and
 * casts each incoming value to what that branch expects. The profile and event branches copy the
 * value into the target's LiveData. The terms branch recomputes the combined validity of the
 * consent checkboxes. The two store branches derive coupon flags from a coupon list and then
 * re-render.
 */
package app.membership.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.fragment.StoreListFragment
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.viewmodels.EventDetailViewModel
import com.bratanor.user.model.User
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel

class ViewModelObserver private constructor(
    private val b: Any
) : Observer<Any?> {

    constructor(b: CityconProfilePermissionsViewModel) : this(b as Any)
    constructor(b: EventDetailViewModel) : this(b as Any)
    internal constructor(b: ReApprovalTermsOfServiceViewModel) : this(b as Any)
    constructor(b: StoreDetailsView) : this(b as Any)
    constructor(b: StoreListFragment) : this(b as Any)

    override fun onChanged(arg: Any?) {
        when (b) {

            is CityconProfilePermissionsViewModel -> {
                val user = arg as User?
                (b.emailSendingAccepted as MutableLiveData<Boolean?>).value = user?.emailSendingAccepted
            }

            is EventDetailViewModel -> {
                val event = arg as Event?
                event?.let {
                    b.event.value = it
                }
            }

            is ReApprovalTermsOfServiceViewModel -> {
                val isChecked = arg as Boolean?
                val privacyPolicyValue = b.privacyPolicy.value!!
                val termsAndConditionsValue = b.termsAndConditions.value!!
                val ageValue = b.ageCheck.value!!
                b.allValid.value =
                    b.combineValidity(privacyPolicyValue, termsAndConditionsValue, ageValue, isChecked!!)
            }

            is StoreDetailsView -> {
                val coupons = arg as List<CouponEntity>
                // hasBenefits is true only when at least one coupon exists and coupons are
                // enabled.
                b.hasBenefits = coupons.isNotEmpty() && b.mShoppingCenterProxy.isCouponsEnabled()
                b.renderStoreSafely()
            }

            is StoreListFragment -> {
                val coupons = arg as List<CouponEntity>
                b.storeRows.forEach {
                    // Each row scans the whole coupon list, so the cost grows with rows times
                    // coupons.
                    val hasCouponForStore = coupons.any { coupon -> coupon.storeId == it.store.id }
                    it.hasCoupons = hasCouponForStore && b.shoppingCenterProxy.isCouponsEnabled()
                    // Computed after hasCoupons so the new coupon flag is included.
                    it.hasShortcuts = it.hasCoupons || it.hasLunchMenu || it.hasOffers
                }
                b.setupRecyclerView()
            }
        }
    }
}
