/*
 * Fetches the stores list as JSON through the shared data loader and hands the parsed Stores to a
 * success callback. The request is marked cacheable. Failures are wrapped in ErrorResponseHandler
 * before they reach the caller's error listener. When a boolean resource is set, titles are
 * replaced from descriptions before the result is delivered.
 */
package com.bratanor.hyperinutils.data

import android.content.Context

import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.models.Stores

import ui.handlers.ErrorResponseHandler

internal class StoresWebservice(
    private val context: Context
) {
    private val bratanorUrl: DefaultBratanorURL by lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader: BratanorDataLoader by lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun getStoresData(successListener: (Stores) -> Unit, errorListener: Response.ErrorListener) {
        // The resource flag is read once per call, before the request is built, so it decides the
        // mapping for that call's response.
        val toggleLanguageLabel: Boolean =
            context.resources.getBoolean(R.bool.stores_name_is_description_title)
        BratanorDataLoader.Builder(
            dataLoader,
            url = bratanorUrl.stores(),
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            cacheable = true
        )
            .response(
                Stores::class.java, {
                    // A null parsed response is dropped silently, and neither listener is called.
                    it?.let {
                        if (toggleLanguageLabel)
                            //Map to descriptions
                            it.mapDescriptionToTitle()
                        successListener.invoke(it)
                    }
                }
            )
            .errorListener(ErrorResponseHandler(errorListener))
            .request()
    }
}
