/*
 * Requests the lunch menus and parses the JSON response into LunchMenus. The result goes to the
 * success callback and failures to the Volley error listener.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.LunchMenus

/**
 * context is not kept as a property; only the lazy initializers capture it, and they use its
 * application context.
 */
class LunchWebService(context: Context) {
    private val bratanorUrl by lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader by lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun getLunchData(
        successListener: (lunchMenus: LunchMenus?) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        val url = bratanorUrl.lunchMenus()
        BratanorDataLoader.Builder(
            dataLoader,
            url = url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON
        )
            .response(
                LunchMenus::class.java,
                { successListener(it) }
            )
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }
}
