/*
 * Keeps one app-wide Volley queue and image loader in a lazily created singleton that holds only
 * the application context. Interceptors added here join the shared RequestQueueProvider list,
 * which the queue's OkHttpStack reads again on every request.
 */
package com.bratanor.bratanor_network

import android.content.Context
import android.graphics.Bitmap
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.ImageLoader
import okhttp3.Interceptor

class APICaller private constructor(private val context: Context) {

    companion object {
        private var instance: APICaller? = null

        fun getInstance(context: Context): APICaller {
            if (instance == null) {
                instance = APICaller(context.applicationContext)
            }

            return instance!!
        }
    }

    fun addInterceptor(interceptor: Interceptor) {
        RequestQueueProvider.interceptors.add(interceptor)
    }

    /**
     * Created on first use, so no queue exists until a request is sent or an image is loaded.
     */
    val requestQueue: RequestQueue by lazy {
        RequestQueueProvider.get(context)
    }

    private val imageLoader: ImageLoader by lazy {
        // This cache stores nothing and always misses, so every image lookup goes to the network.
        ImageLoader(requestQueue, object : ImageLoader.ImageCache {
            override fun getBitmap(url: String): Bitmap? = null

            override fun putBitmap(url: String, bitmap: Bitmap) {}
        })
    }

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    fun getImage(url: String, listener: ImageLoader.ImageListener): ImageLoader.ImageContainer? {
        return imageLoader.get(url, listener)
    }

}
