/*
 * Builds endpoint URLs on top of DefaultBratanorURL. search adds offer and store field parameters
 * to the JSON search URL, then a t parameter with the current epoch milliseconds.
 * subscribeNewsletter builds on the legacy base URL.
 */
package com.bratanor.app.data

import android.content.Context
import com.bratanor.hyperinutils.data.DefaultBratanorURL
import java.util.Arrays
import java.util.Date

open class BratanorURL(context: Context) : DefaultBratanorURL(context) {
    fun search(): String {
        return StringBuilder().append(
            addFieldParameters(
                Arrays.asList(
                    "OFFERS",
                    "STORES"
                ), baseUrl() + "search" + queryParams(true, format = DefaultBratanorURL.Format.JSON)
            )
        ).append(addParam("t", Date().time.toString())).toString()
    }

    fun subscribeNewsletter(): String {
        return (legacyBaseURL() + "subscribe"
                + queryParams()
                )
    }

    companion object {
        private var instance: BratanorURL? = null

        /**
         * Creates the instance once from the first context passed; later calls return it and
         * ignore their context.
         */
        fun getInstance(context: Context): BratanorURL {
            if (instance == null) {
                instance = BratanorURL(context)
            }
            return instance!!
        }
    }
}
