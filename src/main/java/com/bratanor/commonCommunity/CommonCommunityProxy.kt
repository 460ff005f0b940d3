/*
 * Adds coupon operations to the user proxy and hands each of them to the CouponRepository
 * singleton, which is fetched with the application context. The calls that read coupons return
 * that repository's LiveData unchanged, and the caller's error callback is passed through. When a
 * user is removed, the base removal runs first and the stored coupons are cleared after it. When a
 * user document is not approved, a completion callback is stored in UserRepository's request-code
 * map before LoyaltyErrorHandler is given the activity.
 */
package com.bratanor.commonCommunity

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.bratanor.commonCommunity.activity.MobileBenefitsView
import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.interfaces.CommonCommunityUserProxyInterface
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.user.CommonUserProxy
import com.bratanor.user.helper.LoyaltyErrorHandler
import com.bratanor.user.interfaces.CommonCommunityUserI
import com.bratanor.user.repositories.UserRepository

abstract class CommonCommunityProxy<T : CommonCommunityUserI> :
    CommonUserProxy<T>(), CommonCommunityUserProxyInterface {

    override fun getRedeemableCouponsWithStores(
        context: Context,
        errorHandling: (ApiErrorEntity) -> Unit
    ): LiveData<List<CouponEntity>> {
        // The application context is passed instead of the caller's context, so the long-lived
        // repository never holds on to an activity.
        val couponRepository = CouponRepository.getInstance(context.applicationContext)

        return couponRepository.getRedeemableCouponsWithStores(errorHandling)
    }

    override fun getStoreSpecificCoupons(
        context: Context,
        storeId: Long,
        errorHandling: (ApiErrorEntity) -> Unit
    ): LiveData<List<CouponEntity>> {
        val couponRepository = CouponRepository.getInstance(context.applicationContext)

        return couponRepository.getStoreSpecificCoupons(storeId, errorHandling)
    }

    override fun getCouponClass(): Class<out Activity> {
        return MobileBenefitsView::class.java
    }

    override fun onUserDocumentNotApproval(activity: Activity, onUploadFinished: () -> Unit) {
        val couponRepository = UserRepository.getInstance(activity.applicationContext)

        val requestCodeMap = couponRepository.requestCodeMap
        // The callback is stored under key 3001 before the error handler is called, so it is
        // already in the shared map when the handler's flow runs.
        requestCodeMap[3001] = onUploadFinished

        LoyaltyErrorHandler.onUserDocumentNotApproval(activity)
    }

    override fun refreshCoupons(context: Context) {
        val couponRepository = CouponRepository.getInstance(context.applicationContext)
        // The empty lambda means completion of the refresh is ignored here.
        couponRepository.refreshCoupons { }
    }

    override fun removeUser(context: Context, onUserRemoved: (() -> Unit)?) {
        // Local coupon data is cleared only after the base removal call has returned.
        super.removeUser(context, onUserRemoved)

        val couponRepository = CouponRepository.getInstance(context.applicationContext)
        couponRepository.removeAllCoupons()
        couponRepository.updateLastCouponFetched()
    }
}
