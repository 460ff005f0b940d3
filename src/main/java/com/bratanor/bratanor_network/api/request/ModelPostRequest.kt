package com.bratanor.bratanor_network.api.request

import com.android.volley.Request
import com.android.volley.Response

/**
 * A form POST of the given fields, answered with a string; fields without a value are left out.
 */
class ModelPostRequest(
    url: String,
    params: Map<String, String?>,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener?
) : GenericRequest(Request.Method.POST, url, params.filterValues { it != null }.mapValues { it.value!! }, listener, errorListener)
