package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourDto
import com.bratanor.hyperinutils.models.OpeningHoursDataClassDto
import com.bratanor.hyperinutils.models.OpeningHoursDto
import com.bratanor.hyperinutils.models.StoreRequestResponse

class OpeningHoursWebservice(private val context: Context) {
    private val bratanorUrl: Lazy<DefaultBratanorURL> = lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader: Lazy<BratanorDataLoader> = lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    /**
     * Sends a network request to fetch opening hours data and returns them as a [OpeningHoursDto] object to the [successListener]
     * or reports a failure to the [errorListener].
     *
     * @param successListener the success listener to handle the response
     * @param errorListener the error listener to handle the error response
     */
    fun getOpeningHoursData(successListener: (OpeningHoursDto) -> Unit, errorListener: Response.ErrorListener) {
        // The response is parsed as the wrapper OpeningHoursDataClassDto and only its
        // openingHours is handed to the listener.
        BratanorDataLoader.Builder(dataLoader.value, url = bratanorUrl.value.openingHours(),
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON, cacheable = true)
            .response(OpeningHoursDataClassDto::class.java) { successListener(it.openingHours) }
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }

    /**
     * Sends a network request to fetch store opening hours data and returns them as a [List] of [ExceptionalOpeningHourDto] objects to the [successListener]
     * or reports a failure to the [errorListener].
     *
     * @param successListener the success listener to handle the response
     * @param errorListener the error listener to handle the error response
     */
    fun getStoreOpeningHoursData(
            storeId: Long, successListener: (List<ExceptionalOpeningHourDto>) -> Unit,
            errorListener: Response.ErrorListener) {
        // Each storeId gives its own URL, so cached entries are kept per store.
        BratanorDataLoader.Builder(dataLoader.value,
                url = bratanorUrl.value.storeOpeningHours(storeId),
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON, cacheable = true)
            .response(StoreRequestResponse::class.java) {
                // Only the exceptional opening hours of the store reach the listener; the rest of
                // the store response is dropped.
                successListener(it.storeDto.exceptionalOpeningHoursDto)
            }
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }
}
