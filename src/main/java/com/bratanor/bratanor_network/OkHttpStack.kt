/*
 * Adapts Volley's HTTP stack to OkHttp: each call turns a Volley request into an OkHttp request,
 * runs it and turns the response back into Volley's form. A fresh client is built for each request
 * so that its timeouts match that request, and the given interceptors are attached in list order.
 * The call runs through Firebase Performance's OkHttp wrapper, and the response body stream is
 * passed to Volley unread.
 */
package com.bratanor.bratanor_network

import com.android.volley.AuthFailureError
import com.android.volley.Header
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

class OkHttpStack(
    private val interceptors: List<Interceptor>
) : BaseHttpStack() {

    override fun executeRequest(
        request: com.android.volley.Request<*>, additionalHeaders: Map<String, String>
    ): HttpResponse {

        // All three timeouts take the request's value. For example, a timeoutMs of 2500 gives 2500
        // ms each for connect, read and write.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(request.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(request.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(request.timeoutMs.toLong(), TimeUnit.MILLISECONDS)

        val okHttpRequestBuilder = okhttp3.Request.Builder()
            .url(request.url)

        val requestHeaders = request.headers
        for (key in requestHeaders.keys) {
            okHttpRequestBuilder.addHeader(key, requestHeaders[key]!!)
        }

        // addHeader appends, so a name present in both maps is sent twice rather than overridden.
        for (key in additionalHeaders.keys) {
            okHttpRequestBuilder.addHeader(key, additionalHeaders[key]!!)
        }

        // Volley's method constants: -1 is the deprecated GET-or-POST, and 0 through 7 are GET,
        // POST, PUT, DELETE, HEAD, OPTIONS, TRACE and PATCH.
        when (request.method) {
            0 -> {
                okHttpRequestBuilder.get()
            }
            1 -> {
                okHttpRequestBuilder.post(createRequestBody(request))
            }
            2 -> {
                okHttpRequestBuilder.put(createRequestBody(request))
            }
            3 -> {
                okHttpRequestBuilder.delete(createRequestBody(request))
            }
            4 -> {
                okHttpRequestBuilder.head()
            }
            5 -> {
                okHttpRequestBuilder.method("OPTIONS", null)
            }
            6 -> {
                okHttpRequestBuilder.method("TRACE", null)
            }
            7 -> {
                okHttpRequestBuilder.patch(createRequestBody(request))
            }
            -1 -> {
                // With no body the builder keeps its default GET; with a body the request becomes
                // a POST.
                request.body?.let {
                    okHttpRequestBuilder.post(
                        it.toRequestBody(
                            request.bodyContentType.toMediaType()
                        )
                    )
                }
            }
            else -> {
                throw IllegalStateException("Unknown method type.")
            }
        }

        for (interceptor in interceptors) {
            okHttpClient.addInterceptor(interceptor)
        }

        val response =
            FirebasePerfOkHttpClient.execute(okHttpClient.build().newCall(okHttpRequestBuilder.build()))

        val responseHeaders: MutableList<Header> = ArrayList()

        for (i in 0 until response.headers.size) {
            responseHeaders.add(Header(response.headers.name(i), response.headers.value(i)))
        }

        // An unknown length, which OkHttp reports as -1, passes through as -1, and a missing body
        // gives 0.
        return HttpResponse(
            response.code,
            responseHeaders,
            response.body?.contentLength()?.toInt() ?: 0,
            response.body?.byteStream()
        )
    }

    @Throws(AuthFailureError::class)
    private fun createRequestBody(request: com.android.volley.Request<*>): RequestBody {
        // OkHttp requires a non-null body for POST, PUT and PATCH, so a missing Volley body
        // becomes an empty one with no media type.
        val body = request.body ?: return ByteArray(0).toRequestBody()
        return body.toRequestBody(request.bodyContentType.toMediaType())
    }
}
