/*
 * Fetches service locations from the servicelocations URL, then passes the parsed ServiceLocations
 * to a success callback or the error to a Volley error listener.
 */
package com.bratanor.map.data

import android.content.Context

import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.map.models.ServiceLocations

class ServiceLocationWebservice(context: Context) {

    /**
     * Both helpers are created on first use with the application context, not the caller's
     * context.
     */
    private val urlProvider by lazy { BratanorMapBratanorURL.getInstance(context.applicationContext) }
    private val dataLoaderProvider by lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun getServiceLocationData(
        successListener: (ServiceLocations) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        val url = urlProvider.serviceLocations()

        // The response is parsed as JSON into ServiceLocations and may be served from cache.
        BratanorDataLoader.Builder(
            dataLoaderProvider,
            url = url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            cacheable = true
        )
            .response(ServiceLocations::class.java) { successListener(it) }
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }

}
