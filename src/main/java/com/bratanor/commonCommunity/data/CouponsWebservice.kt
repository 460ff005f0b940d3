/*
 * Fetches and updates coupons through the Bratanor API, building one BratanorDataLoader.Builder
 * chain per call: HTTP method, URL from bratanorUrl, API-key authentication, in most calls user
 * authentication from a community id and token, then a typed response listener, an error listener
 * and request(). No method returns data; results and errors reach the caller only through
 * callbacks. bratanorUrl, dataLoader and crashlytics are created on first use and shared by every
 * request of the instance. Both list calls send channelParam as a query parameter, and the open
 * and redeem calls hand the caller the coupon id instead of the response body.
 */
package com.bratanor.commonCommunity.data

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.commonCommunity.models.CouponRequestBody
import com.bratanor.commonCommunity.models.Coupons
import com.bratanor.commonCommunity.models.EventType
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.CouponDto

/**
 * The coupons webservice to interact with Bratanor API.
 *
 * @property context
 * @constructor Create empty Coupons webservice
 */
class CouponsWebservice(
    private val context: Context
) {

    /**
     * Resolved from the application context, not the given context, on the first request that
     * needs a URL or the API key.
     */
    private val bratanorUrl: CommonCommunityBratanorURL by lazy { CommonCommunityBratanorURL.getInstance(context.applicationContext) }

    private val dataLoader : BratanorDataLoader by lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    /**
     * Used by the error listeners of getCouponData and openCouponData to log the failing coupon id
     * and record the error.
     */
    internal val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

    /**
     * Sent as the query parameter channel=MOBILE on both coupon list requests.
     */
    private val channelParam = Pair("channel", "MOBILE")


    /**
     * Get coupon data for single coupon
     * @param couponId
     * @param communityId
     * @param userToken
     * @param successListener
     */
    fun getCouponData(couponId: String,communityId:String,userToken: String, successListener: (CouponDto) -> Unit) {
        // No error callback is accepted here, so on failure successListener is not called and the
        // error goes only to Crashlytics.
        BratanorDataLoader.Builder(
            dataLoader,
            method = Request.Method.GET,
            url = bratanorUrl.coupon(couponId),
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .awsAuthentication(bratanorUrl.getApiKey())
            .addUserAuthentication(communityId,userToken)
            .response(CouponDto::class.java,
                Response.Listener {
                    successListener(it)
                }
            )
            .errorListener(Response.ErrorListener { error ->
                crashlytics.log(couponId)
                // The id is logged before the exception is recorded, so it appears in the log
                // attached to that recorded report.
                crashlytics.recordException(error)
            })
            .request()

    }

    /**
     * Get coupons data
     * @param communityId
     * @param userToken
     * @param successListener
     * @param errorListener
     */
    fun getCouponsData(communityId:String,userToken: String,successListener: (Coupons) -> Unit, errorListener: Response.ErrorListener) {
        // Same endpoint and channel parameter as getTeaserCouponsData, but with the user's
        // community id and token added, and the caller's error listener passed through unchanged.
        BratanorDataLoader.Builder(
            dataLoader,
            url = bratanorUrl.coupons(),
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .addQueryParam(channelParam)
            .awsAuthentication(bratanorUrl.getApiKey())
            .addUserAuthentication(communityId,userToken)
            .response(Coupons::class.java,
                Response.Listener {
                    successListener(it)
                }
            )
            .errorListener(errorListener)
            .request()

    }

    /**
     * Get teaser coupons data
     * @param successListener
     * @param errorListener
     */
    fun getTeaserCouponsData(successListener: (Coupons) -> Unit, errorListener: Response.ErrorListener) {
        // Sends only the API key and the channel parameter, with no community id or user token.
        BratanorDataLoader.Builder(
            dataLoader,
            url = bratanorUrl.coupons(),
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .addQueryParam(channelParam)
            .awsAuthentication(bratanorUrl.getApiKey())
            .response(Coupons::class.java,
                Response.Listener {
                    successListener(it)
                }
            )
            .errorListener(errorListener)
            .request()

    }

    /**
     * Open coupon data
     * @param couponId
     * @param communityId
     * @param userToken
     * @param successListener
     * @param errorListener
     */
    fun openCouponData(couponId: String,communityId:String, userToken: String, successListener: (String) -> Unit, errorListener: Response.ErrorListener) {
        // Posts an OPEN event to the coupon's usage endpoint; the response is read as a String and
        // then ignored.
        BratanorDataLoader.Builder(
            dataLoader,
            method = Request.Method.POST,
            url = bratanorUrl.couponsUsage(couponId),
            body = CouponRequestBody(EventType.OPEN),
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .awsAuthentication(bratanorUrl.getApiKey())
            .addUserAuthentication(communityId,userToken)
            .response(String::class.java,
                Response.Listener {
                    // The caller receives the coupon id it passed in, not the server response.
                    successListener(couponId)
                }
            )
            .errorListener(Response.ErrorListener {
                // The failure is logged and recorded before being forwarded, so the caller's
                // listener runs last.
                crashlytics.log(couponId)
                crashlytics.recordException(it)
                errorListener.onErrorResponse(it)
            })
            .request()
    }

    /**
     * Redeem coupon data
     * @param couponId
     * @param communityId
     * @param userToken
     * @param successListener
     * @param errorListener
     */
    fun redeemCouponData(couponId: String,communityId:String, userToken: String, successListener: (String) -> Unit, errorListener: Response.ErrorListener) {
        // Same usage endpoint as openCouponData with a REDEEM event; errors are forwarded to the
        // caller without Crashlytics logging.
        BratanorDataLoader.Builder(
            dataLoader,
            method = Request.Method.POST,
            url = bratanorUrl.couponsUsage(couponId),
            body = CouponRequestBody(EventType.REDEEM),
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .awsAuthentication(bratanorUrl.getApiKey())
            .addUserAuthentication(communityId,userToken)
            .response(String::class.java,
                Response.Listener {
                    successListener(couponId)
                }
            )
            .errorListener(Response.ErrorListener {
                errorListener.onErrorResponse(it)
            })
            .request()
    }
}
