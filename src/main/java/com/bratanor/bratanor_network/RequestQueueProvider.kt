/*
 * Builds a new Volley queue on each get, backed by an OkHttpStack that shares this single mutable
 * interceptor list.
 */
package com.bratanor.bratanor_network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import okhttp3.Interceptor

object RequestQueueProvider {

    var interceptors = mutableListOf<Interceptor>()

    operator fun get(context: Context): RequestQueue {
        return Volley.newRequestQueue(context, OkHttpStack(interceptors))
    }
}
