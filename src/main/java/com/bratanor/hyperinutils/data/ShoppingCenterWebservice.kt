/*
 * Loads shopping-center data, stores the received DTO in AppPreferences and lets only one request
 * run at a time across all instances. getShoppingCenterData starts a request when none is running
 * and otherwise queues the caller's listener pair. On success, the stored DTO is replaced, and the
 * caller and every queued listener get the same ShoppingCenter. getCurrentShoppingCenterData reads
 * that stored DTO back. The companion's resettable hook re-issues a request for the first queued
 * pair and answers the other queued pairs with USE_CACHE_ERROR.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.hyperinutils.models.ShoppingCenterDto
import com.bratanor.hyperinutils.models.ShoppingCenterRequestResponse
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.app.old.App
import app.network.listeners.ShoppingCenterErrorListener

class ShoppingCenterWebservice(private val context: Context) {
    private val bratanorUrl: Lazy<DefaultBratanorURL> = lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader: Lazy<BratanorDataLoader> = lazy { BratanorDataLoader.getInstance(context.applicationContext) }
    private val appPreferences: Lazy<AppPreferences> = lazy { AppPreferences.getInstance(context.applicationContext) }

    fun getCurrentShoppingCenterData(): ShoppingCenter {
        // Reads the same key that the success handler in getShoppingCenterData writes.
        var shoppingCenterDto = appPreferences.value.getObjectOrNull(ShoppingCenterDto::class.java,
                "shopping_center_dto_key")
        if (shoppingCenterDto == null) {
            shoppingCenterDto = ShoppingCenterDto()
        }

        // A missing stored DTO becomes a default ShoppingCenterDto, so this never returns null.
        return shoppingCenterDto.toShoppingCenter(context)
    }

    /**
     * Sends a network request to fetch shopping center data and returns them as a [ShoppingCenter] object to the [successListener]
     * or reports a failure to the [errorListener].
     *
     * @param successListener the success listener to handle the response
     * @param errorListener the error listener to handle the error response
     */
    @JvmOverloads
    fun getShoppingCenterData(successListener: (ShoppingCenter) -> Unit,
                              errorListener: Response.ErrorListener, forceRefresh: Boolean = false) {
        // requestInProgress lives in the companion, so a caller on any instance is queued while a
        // request from another instance runs.
        if (!requestInProgress) {
            requestInProgress = true
            BratanorDataLoader.Builder(dataLoader.value,
                    url = bratanorUrl.value.shoppingCenter(),
                    serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
                    clearCache = forceRefresh || cacheOverride, cacheable = true)
                    .response(ShoppingCenterRequestResponse::class.java) {
                        // Kept for getCurrentShoppingCenterData, which the screens read.
                        appPreferences.value.putObject(it.shoppingCenterDto, "shopping_center_dto_key")
                        val shoppingCenter = it.shoppingCenterDto.toShoppingCenter(context)
                        // The flag is cleared before any listener runs, so a listener that calls
                        // getShoppingCenterData again starts a new request instead of joining the
                        // queue that is about to be drained.
                        requestInProgress = false
                        successListener(shoppingCenter)
                        // The queued callers were waiting on this request, so they get its data.
                        pendingRequests.forEach { pending -> pending.first(shoppingCenter) }
                        pendingRequests.clear()
                    }.errorListener(ShoppingCenterErrorListener(errorListener, 1))
                    .request()

            // Resetting right after the request is issued makes one overrideCacheInNextRequest
            // call affect exactly one sent request.
            cacheOverride = false
        } else {
            // a request is already running, queue the listeners
            pendingRequests.add(Pair(successListener, errorListener))
        }
    }

    companion object {
        internal var requestInProgress = false
        /**
         * Set by overrideCacheInNextRequest and consumed by the next getShoppingCenterData call
         * that actually sends a request.
         */
        private var cacheOverride = false

        internal val pendingRequests = mutableListOf<Pair<(ShoppingCenter) -> Unit, Response.ErrorListener>>()

        private fun notifyResultAvailable() {
            requestInProgress = false

            var hasEventuallyLoaded = false
            // map builds a separate list, so removing from pendingRequests inside the loop does
            // not disturb the iteration.
            for (it in pendingRequests.map { it.first }) {
                val pendingRequest = pendingRequests.find { i -> i.first == it }
                val newSuccessListener = pendingRequest?.first
                val newErrorListener = pendingRequest?.second

                if (newSuccessListener == null || newErrorListener == null) continue

                // With queued pairs A, B and C, only A is re-sent, and B and C each get
                // USE_CACHE_ERROR.
                if (!hasEventuallyLoaded) {
                    hasEventuallyLoaded = true
                    // requestInProgress was just cleared, so this call sends a request and sets
                    // the flag again instead of queueing.
                    ShoppingCenterWebservice(App.instance).getShoppingCenterData(newSuccessListener, newErrorListener)
                    pendingRequests.remove(pendingRequest)
                } else {
                    newErrorListener.onErrorResponse(BratanorDataLoader.USE_CACHE_ERROR)
                }
            }
        }

        /**
         * Processes the queued listeners once initialized
         */
        @JvmStatic
        val resettable = object : BratanorLanguageHelper.Resettable() {
            // Intentionally empty: this hook has no cache of its own to drop.
            override fun destroyCache(isLaunch: Boolean, isChangeOnLaunch: Boolean) {}

            override fun onInitialized() {
                notifyResultAvailable()
            }
        }

        /**
         * override cache for the next request
         */
        @JvmStatic
        fun overrideCacheInNextRequest() {
            cacheOverride = true
        }
    }
}
