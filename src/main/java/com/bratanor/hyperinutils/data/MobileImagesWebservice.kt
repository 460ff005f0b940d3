/*
 * Loads the mobile images resource as JSON into MobileImages and delivers it through the caller's
 * callbacks. One shared instance is handed out through getInstance, and it keeps the context it
 * was first created with.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.MobileImages

class MobileImagesWebservice(private val context: Context) {
    companion object {
        private var instance: MobileImagesWebservice? = null
        fun getInstance(context: Context): MobileImagesWebservice? {
            // Creates the instance only on the first call; the context passed on later calls is
            // ignored.
            if (instance == null) instance = MobileImagesWebservice(context = context)
            return instance
        }
    }

    private val bratanorUrl by lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader by lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun getMobileImagesData(
        successListener: (images: MobileImages?) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        // Each call builds and sends a new request; results are not cached in this class.
        val url = bratanorUrl.images()
        BratanorDataLoader.Builder(
            dataLoader,
            url = url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON
        )
            .response(
                MobileImages::class.java,
                { successListener(it) }
            )
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }
}
