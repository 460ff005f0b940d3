/*
 * Fetches the offers JSON through the shared data loader and, on success, stores the current time
 * under a per-language key before handing the parsed Offers to the caller. Errors are forwarded
 * unchanged and leave the stored time alone.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.data.DefaultBratanorURL
import com.bratanor.hyperinutils.models.Offers
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Date

class OffersWebservice(val context: Context) {
    companion object {
        /**
         * Key suffix: the stored key is the language code followed by this, so with code "en" it
         * becomes "enoffersCheckedAt".
         */
        const val OFFERS_CHECKED_AT = "offersCheckedAt"
    }

    /**
     * Both singletons are looked up from the application context on first use, not at
     * construction.
     */
    private val bratanorUrl by lazy {
        DefaultBratanorURL.getInstance(
            context.applicationContext
        )
    }
    private val dataLoader by lazy {
        BratanorDataLoader.getInstance(
            context.applicationContext
        )
    }

    fun getOffersData(
        successListener: (Offers) -> Unit,
        errorListener: Response.ErrorListener,
    ) {
        val url = bratanorUrl.offers()
        // The fetch date is kept per language; the offers count asks for the offers since then.
        val language = bratanorUrl.languageCode
        // The URL and language are read together before the request, so the date is stored for the
        // language the URL was built with.
        BratanorDataLoader.Builder(
            dataLoader = dataLoader,
            url = url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            cancelable = true
        )
            .response(Offers::class.java) { offers ->
                AppPreferences.getInstance(context).putDate(language + OFFERS_CHECKED_AT, Date())
                successListener(offers)
            }
            .errorListener { error -> errorListener.onErrorResponse(error) }
            .request()
    }
}
