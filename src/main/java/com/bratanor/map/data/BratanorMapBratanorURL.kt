/*
 * Builds map web-service URLs on top of DefaultBratanorURL, kept as one lazily created shared
 * instance.
 */
package com.bratanor.map.data

import android.annotation.SuppressLint
import android.content.Context

import com.bratanor.hyperinutils.data.DefaultBratanorURL

class BratanorMapBratanorURL private constructor(context: Context) : DefaultBratanorURL(context) {

    /**
     * Base URL, then the servicelocations path, then JSON-format query parameters.
     */
    fun serviceLocations(): String {
        return baseUrl() +
            "servicelocations" +
            queryParams(format = DefaultBratanorURL.Format.JSON)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: BratanorMapBratanorURL? = null

        /**
         * Creates the instance on the first call only; later calls ignore their context and return
         * the same object.
         */
        fun getInstance(context: Context): BratanorMapBratanorURL {
            if (instance == null) {
                instance = BratanorMapBratanorURL(context)
            }

            return instance!!
        }
    }
}
