/*
 * Defines a Volley string request that carries an optional map of form parameters.
 */
package com.bratanor.bratanor_network.api.request

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

open class GenericRequest(
    method: Int,
    url: String,
    private val params: Map<String, String>? = null,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener?
) : StringRequest(
    method, url, listener, errorListener
) {
    override fun getParams(): Map<String, String>? {
        return params
    }

    override fun getCacheKey(): String {
        // A null params map adds 0; otherwise the map's hash is appended, so the same URL with
        // different params usually gets a different cache key.
        return super.getCacheKey() + (params?.hashCode() ?: 0)
    }
}
