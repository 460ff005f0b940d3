/*
 * Builds a Volley ImageLoader on the shared request queue, backed by an in-memory bitmap cache
 * keyed by URL.
 */
package com.bratanor.bratanor_network.api

import android.content.Context
import android.graphics.Bitmap
import androidx.collection.LruCache
import com.android.volley.toolbox.ImageLoader
import com.bratanor.bratanor_network.RequestQueueProvider

object ImageLoaderProvider {
    @JvmStatic
    operator fun get(context: Context): ImageLoader {
        val queue = RequestQueueProvider[context]
        return ImageLoader(queue, object : ImageLoader.ImageCache {
            // Default LruCache sizing counts entries, so at most 40 bitmaps are kept; each get
            // call makes a new loader with its own empty cache.
            private val cache = LruCache<String, Bitmap>(40)

            override fun getBitmap(url: String): Bitmap? {
                return cache[url]
            }

            override fun putBitmap(url: String, bitmap: Bitmap) {
                cache.put(url, bitmap)
            }
        })
    }
}
