/*
 * Repository for coupons. The screens read them as LiveData straight from the local DAO, while the
 * network results are written back into the DAO in GlobalScope coroutines. The companion flag
 * fetchInProgress is shared by teaser, open and full-refresh requests. A new request of any of
 * these kinds is skipped while it is set. lastFetchTime limits full refreshes to one per 15
 * minutes, and CouponsFetchedListener sets it when a refresh succeeds. A redemption marks the
 * coupon as redeemed locally and then fetches that single coupon again.
 */
package com.bratanor.commonCommunity.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import app.community.async.CouponDaoProvider
import app.community.async.CouponDtoUpdater
import app.community.async.CouponLoginErrorListener
import app.community.async.CouponWebserviceProvider
import app.community.async.deleteAllCouponsCoroutine
import app.community.async.saveCouponCoroutine
import app.community.async.saveCouponsCoroutine
import app.coupons2.CouponOpenErrorListener
import app.profile.callbacks.VolleyErrorListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.commonCommunity.data.CouponsWebservice
import com.bratanor.commonCommunity.db.CouponDao
import com.bratanor.commonCommunity.helper.CouponsHelper
import com.bratanor.commonCommunity.mappers.CouponMapper
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.models.CouponDto
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.user.repositories.UserRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.handlers.LoginVerificationErrorCallback
import java.util.Date

class CouponRepository private constructor(
    val applicationContext: Context
) {

    companion object {
        /**
         * Returns the stored instance if one exists. Otherwise it creates one from the application
         * context under the companion lock and stores it.
         */
        fun getInstance(context: Context) = INSTANCE
            ?: synchronized(this) {
                CouponRepository(context.applicationContext).also { INSTANCE = it }
            }

        @Volatile
        private var INSTANCE: CouponRepository? = null
        /**
         * Set to true just before a teaser, open or full-coupon request. It is set back to false
         * by the teaser success lambda, CouponFetchResetListener or CouponsFetchedListener.
         */
        internal var fetchInProgress = false
        /**
         * null means no successful fetch has been recorded, so the next refreshCoupons always goes
         * to the network.
         */
        private var lastFetchTime: Date? = null
    }

    internal val webservice: CouponsWebservice by lazy(CouponWebserviceProvider(this))
    internal val couponDao: CouponDao by lazy(CouponDaoProvider(this))
    private val userRepository: UserRepository by lazy { UserRepository.getInstance(applicationContext) }

    fun getCoupon(id: Long): LiveData<CouponEntity> = couponDao.getCoupon(id)

    /**
     * Only starts a refresh and returns the DAO's LiveData at once. Any fetched coupons reach the
     * caller only after they have been saved to the DAO.
     */
    fun getRedeemableCoupons(errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<CouponEntity>> {
        refreshCoupons(errorHandling)
        return couponDao.getRedeemableCoupons()
    }

    fun getStoreSpecificCoupons(storeId: Long, errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<CouponEntity>> {
        refreshCoupons(errorHandling)
        return couponDao.getStoreSpecificCoupons(storeId)
    }

    fun getRedeemableCouponsWithStores(errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<CouponEntity>> {
        refreshCoupons(errorHandling)
        return couponDao.getRedeemableCouponsWithStores()
    }

    fun getTeaserCoupons(
        successListener: (List<CouponEntity>) -> Unit,
        errorHandling: (ApiErrorEntity) -> Unit
    ) {
        // While another request is running, the call returns without calling either listener.
        if (fetchInProgress) {
            return
        }
        fetchInProgress = true
        webservice.getTeaserCouponsData({
            fetchInProgress = false
            val couponEntities = mapCouponDtoListToEntityList(it.coupons)
            // The mapped entities are not stored. The caller receives only the two coupons chosen
            // by CouponsHelper.
            successListener(CouponsHelper().getTwoRandomCoupons(couponEntities))
        }, LoginVerificationErrorCallback(errorHandling))
    }

    fun openCoupon(
        couponId: String,
        communityId: String,
        userToken: String,
        errorHandling: (ApiErrorEntity) -> Unit
    ) {
        // Returns silently while another request is running, so the open request is dropped, not
        // queued.
        if (fetchInProgress) {
            return
        }

        fetchInProgress = true
        // On success CouponFetchResetListener only clears the flag and ignores the response.
        // Errors go to CouponOpenErrorListener along with the coupon id and the webservice.
        webservice.openCouponData(
            couponId = couponId,
            communityId = communityId,
            userToken = userToken,
            successListener = CouponFetchResetListener,
            errorListener = CouponOpenErrorListener(couponId, webservice, VolleyErrorListener(errorHandling))
        )
    }

    fun redeemCoupon(
        couponId: String,
        communityId: String,
        userToken: String,
        successListener: (String) -> Unit,
        errorHandlingForRedeem: (Pair<ApiErrorEntity, Boolean>) -> Unit
    ) {
        webservice.redeemCouponData(
            couponId = couponId,
            communityId = communityId,
            userToken = userToken,
            successListener = {
                updateCouponAfterRedeemSuccess(couponId, communityId, userToken)
                successListener(it)
            },
            errorListener = CouponLoginErrorListener(
                this,
                couponId,
                communityId,
                userToken,
                errorHandlingForRedeem
            )
        )
    }

    fun refreshCoupons(errorHandling: (ApiErrorEntity) -> Unit) {
        // Copying the value to a local lets the null check smart-cast it. For example, a fetch 10
        // minutes ago gives 600000 ms, which is below 15 * 60000 = 900000, so nothing happens.
        // After 16 minutes the user is loaded and a fetch can start.
        val tmpLastFetchTime = lastFetchTime
        // Coupons are fetched again only when the last fetch is at least 15 minutes old
        if (tmpLastFetchTime == null || (Date().time - tmpLastFetchTime.time >= 15 * 60000)) {
            userRepository.getUser {
                val communityId = it.communityId
                val userToken = it.userToken
                if (communityId != null && userToken != null) {
                    // The flag is checked only after the user has been loaded, so two refreshes
                    // that pass the time check still start only one request.
                    if (fetchInProgress) {
                        return@getUser
                    }

                    fetchInProgress = true
                    webservice.getCouponsData(
                        communityId = communityId,
                        userToken = userToken,
                        successListener = CouponsFetchedListener(this),
                        errorListener = VolleyErrorListener(errorHandling)
                    )
                } else {
                    // Without a community id or token, no request is made and errorHandling is not
                    // called. The failure is only recorded in Crashlytics, with the token masked.
                    FirebaseCrashlytics.getInstance().recordException(
                        Exception("coupon refresh failed. communityId:$communityId userToken: ${if (userToken == null) "null" else "<hidden>"}")
                    )
                }
            }
        }
    }

    fun removeAllCoupons() {
        GlobalScope.launch { couponDao.deleteAll() }
    }

    /**
     * The default of null clears the time, so the next refreshCoupons fetches no matter how
     * recently the last fetch ran.
     */
    fun updateLastCouponFetched(lastCouponFetched: Date? = null) {
        lastFetchTime = lastCouponFetched
    }

    internal fun mapCouponDtoListToEntityList(couponDtos: List<CouponDto>) = couponDtos.map { dto ->
        CouponMapper().map(dto)
    }

    /**
     * A stateless singleton, so every open request shares the same success handler.
     */
    private object CouponFetchResetListener : (String) -> Unit {
        override fun invoke(response: String) {
            fetchInProgress = false
        }
    }

    internal fun updateAllCoupons(coupons: List<CouponEntity>) {
        // An empty result from the server clears every stored coupon, instead of leaving the old
        // ones in place.
        if (coupons.isEmpty()) {
            GlobalScope.launch { deleteAllCouponsCoroutine() }
        } else {
            // Splits the list into chunks of at most 999. For example, 2500 coupons become 999,
            // 999 and 502, and these are passed together with the full list.
            val chunkedList = coupons.chunked(999)
            GlobalScope.launch { saveCouponsCoroutine(chunkedList, coupons) }
        }
    }

    internal fun updateCoupon(coupon: CouponEntity) {
        GlobalScope.launch { saveCouponCoroutine(coupon) }
    }

    private fun updateCouponAfterRedeemSuccess(couponId: String, communityId: String, userToken: String) {
        // couponId must be numeric, because toLong throws NumberFormatException before either
        // update runs.
        val couponIdAsLong = couponId.toLong()
        GlobalScope.launch { couponDao.couponRedeemed(couponIdAsLong) }
        // Fetches the redeemed coupon again and passes the response to CouponDtoUpdater with this
        // repository. No error listener is given for this request.
        webservice.getCouponData(
            couponId = couponId,
            communityId = communityId,
            userToken = userToken,
            successListener = CouponDtoUpdater(this)
        )
    }
}
