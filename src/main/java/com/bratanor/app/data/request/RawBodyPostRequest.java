/*
 * A Volley POST request whose body is a plain string sent as UTF-8 text; the response arrives as a
 * string.
 */
package com.bratanor.app.data.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.common.base.Charsets;

public class RawBodyPostRequest extends StringRequest {

    public String body;

    public RawBodyPostRequest(String url, String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.body = body;
    }

    /**
     * Encodes with UTF-8 so the bytes match the charset named in the content type below.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        return body.getBytes(Charsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "text/plain;charset=UTF-8";
    }
}
