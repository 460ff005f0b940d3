/*
 * Requests the localizations resource and parses the JSON response into a Localizations object.
 * Success and failure are passed straight to the caller's callbacks. The URL helper and loader are
 * obtained lazily, so nothing is looked up until the first request.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.Localizations

class LocalizationsWebservice(private val context: Context) {
    private val bratanorUrl by lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader by lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun getLocalizationsData(
        successListener: (pois: Localizations?) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        // The URL is resolved on every call, so it reflects whatever state the URL helper holds at
        // that moment.
        val url = bratanorUrl.localizations()
        BratanorDataLoader.Builder(
            dataLoader,
            url = url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON
        )
            .response(
                Localizations::class.java,
                { successListener(it) }
            )
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }
}
