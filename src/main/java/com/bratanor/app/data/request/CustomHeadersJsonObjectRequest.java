/*
 * A Volley JSON request that sends a header map supplied by the caller in place of Volley's
 * default headers. The body, method, URL and listeners go straight to JsonObjectRequest.
 */
package com.bratanor.app.data.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class CustomHeadersJsonObjectRequest extends JsonObjectRequest {
    /**
     * The field is public and read when Volley builds the request, so a change made before the
     * request runs is what gets sent.
     */
    public Map<String, String> headers;

    public CustomHeadersJsonObjectRequest(int method,
                                          String url,
                                          Map<String, String> headers,
                                          JSONObject jsonRequest,
                                          Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
    }

    /**
     * Returns the caller's map as it is, so its entries are the only headers this request adds.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
