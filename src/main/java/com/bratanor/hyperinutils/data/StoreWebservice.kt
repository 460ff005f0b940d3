package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.models.StoreRequestResponse

class StoreWebservice(private val context: Context) {
    private val bratanorUrl: Lazy<DefaultBratanorURL> = lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader: Lazy<BratanorDataLoader> = lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    /**
     * Sends a network request to fetch store data and returns them as a [Store] object to the [successListener]
     * or reports a failure to the [errorListener].
     *
     * @param storeId the id of the store to fetch
     * @param successListener the success listener to handle the response
     * @param errorListener the error listener to handle the error response
     */
    fun getStoreData(storeId: Long, successListener: (Store) -> Unit, errorListener: Response.ErrorListener) {
        // Each storeId gives its own URL, so cached entries are kept per store; the whole Store
        // from the response is passed on.
        BratanorDataLoader.Builder(dataLoader.value, url = bratanorUrl.value.store(storeId),
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON, cacheable = true)
            .response(StoreRequestResponse::class.java) { successListener(it.storeDto) }
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }
}
