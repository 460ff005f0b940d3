package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.MobileLifts

class MobileLiftsWebservice(private val context: Context) {
    /**
     * Both singletons are fetched lazily from the application context, so nothing is built until
     * the first request and no Activity context is held by them.
     */
    private val bratanorUrl: Lazy<DefaultBratanorURL> = lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader: Lazy<BratanorDataLoader> = lazy { BratanorDataLoader.getInstance(context.applicationContext) }
    /**
     * Cache the data for 10 minutes
     */
    private val cacheDurationMs = 10 * 60 * 1000L

    /**
     * Sends a network request to fetch mobile lifts data and returns them as a [MobileLifts] object to the [successListener]
     * or reports a failure to the [errorListener].
     *
     * @param successListener the success listener to handle the response
     * @param errorListener the error listener to handle the error response
     */
    fun getLiftsData(successListener: (MobileLifts) -> Unit, errorListener: Response.ErrorListener) {
        // Responses for the lifts URL are cacheable for cacheDurationMs, 10 * 60 * 1000 = 600000
        // ms; a call inside that window may be answered from cache.
        BratanorDataLoader.Builder(dataLoader.value, url = bratanorUrl.value.lifts(),
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .cacheable(true, cacheDurationMs)
            .response(MobileLifts::class.java) { successListener(it) }
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }
}
