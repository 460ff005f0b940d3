package com.bratanor.app.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.app.data.models.SearchResults
import com.bratanor.bratanor_network.api.BratanorDataLoader

class SearchWebservice(
    val context: Context
) {
    /**
     * Both are resolved on first use, not when the webservice is built.
     */
    private val urlLazy: Lazy<BratanorURL>
    private val dataLoaderLazy: Lazy<BratanorDataLoader>

    fun getSearchData(
        body: String,
        successListener: ((SearchResults?) -> Unit),
        errorListener: Response.ErrorListener
    ) {
        // Sends the word as the raw body (not a quoted JSON string), with the cache bypassed; the
        // success listener may receive null.
        // Volley errors are passed to the given listener.
        com.bratanor.bratanor_network.api.BratanorDataLoader.Builder(
            (this.dataLoaderLazy.value),
            1,
            urlLazy.value.search(),
            serializationType = com.bratanor.bratanor_network.api.BratanorDataLoader.Builder.SerializationType.JSON,
            body = body,
            clearCache = true,
            isRawBodyRequest = true
        ).response(
            SearchResults::class.java
        ) { successListener(it) }.errorListener { errorListener.onErrorResponse(it) }.request()
    }

    init {
        // The application context goes to the shared singletons, so they never hold on to an
        // activity.
        urlLazy = lazy {
            com.bratanor.app.data.BratanorURL.Companion.getInstance(
                this.context.getApplicationContext()
            )
        }
        dataLoaderLazy = lazy {
            com.bratanor.bratanor_network.api.BratanorDataLoader.Companion.getInstance(
                this.context.getApplicationContext()
            )
        }
    }
}
