/*
 * Sends feedback form values to the feedback endpoint with a POST and hands the response body to
 * the caller as a String. Failures go to the Volley error listener. The URL builder and data
 * loader are looked up lazily from the application context on first use.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader

class FeedbackWebservice(private val context: Context) {
    private val bratanorUrl by lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader by lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun sendFeedbackData(
        params: MutableMap<String, String>,
        successListener: (response: String?) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        val url = bratanorUrl.feedback()

        // This is the only service here that sets the method and request params explicitly; the
        // caller's map is given to the builder as it is.
        BratanorDataLoader.Builder(
            dataLoader,
            method = Request.Method.POST,
            url = url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            params = params
        )
            .response(
                String::class.java,
                { successListener(it) }
            )
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }
}
