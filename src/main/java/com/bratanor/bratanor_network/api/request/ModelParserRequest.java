/*
 * Defines a Volley request that decodes the response body to a string using the charset from the
 * headers. It reads that XML into responseType with a Simple XML Persister, optionally built
 * around a RegistryMatcher, and hands the result to the listener. Parse failures become a
 * ParseError response instead. Every request sends a form-urlencoded Content-Type, and its params
 * serve both as the body fields and, for POST, as part of the cache key. The nested Builder
 * collects the same fields and passes them all to the eight-argument constructor.
 */
package com.bratanor.bratanor_network.api.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;

public class ModelParserRequest<T> extends Request<T> {

    /**
     * The class the Persister reads the XML into; parse errors are logged under its name.
     */
    public final Class<T> responseType;
    public final Response.Listener<T> responseListener;
    /**
     * Null in the first two constructors, and null whenever the Builder is left without one;
     * parsing then uses a plain Persister.
     */
    public final RegistryMatcher registryMatcher;
    public final Map<String, String> requestParams;
    /**
     * Set only by the eight-argument constructor; getHeaders creates a map when it is still null.
     */
    public Map<String, String> requestHeaders = null;

    /**
     * Takes a method and params but leaves registryMatcher null and headers unset.
     */
    public ModelParserRequest(
            Class<T> responseType,
            int method,
            String url,
            Map<String, String> params,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        this.responseType = responseType;
        this.requestParams = params;
        this.responseListener = listener;
        this.registryMatcher = null;
    }

    /**
     * Always a GET with no params and no RegistryMatcher.
     */
    public ModelParserRequest(
            Class<T> responseType,
            String url,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener)
    {
        super(Request.Method.GET, url, errorListener);
        this.responseType = responseType;
        this.requestParams = null;
        this.responseListener = listener;
        this.registryMatcher = null;
    }

    public ModelParserRequest(
            Class<T> responseType,
            String url,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener,
            RegistryMatcher registryMatcher)
    {
        super(Request.Method.GET, url, errorListener);
        this.responseType = responseType;
        this.requestParams = null;
        this.responseListener = listener;
        this.registryMatcher = registryMatcher;
    }

    /**
     * The only constructor that accepts headers, and the one Builder.build calls; note that url
     * comes first here, unlike the other constructors.
     */
    public ModelParserRequest(
            String url,
            int method,
            Class<T> responseType,
            Map<String, String> headers,
            Map<String, String> params,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener,
            RegistryMatcher registryMatcher)
    {
        super(method, url, errorListener);
        this.responseType = responseType;
        this.requestHeaders = headers;
        this.requestParams = params;
        this.responseListener = listener;
        this.registryMatcher = registryMatcher;
    }

    @Override
    public void deliverResponse(T response) {
        // The listener is called without a null check, so it must be set on every request that can
        // succeed.
        responseListener.onResponse(response);
    }

    @Override
    public String getCacheKey() {
        // POST requests to the same URL differ only by body, so the params hash is appended to
        // keep their cache entries apart. This calls getParams; a POST without params keeps the
        // plain URL key.
        if(getMethod() == Method.POST) {
            Map<String, String> params = getParams();
            return params != null ? super.getCacheKey() + params.hashCode() : super.getCacheKey();
        } else {
            return super.getCacheKey();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // A map passed to the constructor is the same object used here, so it must be mutable, and
        // the caller's map gains the Content-Type entry.
        if(requestHeaders == null) {
            requestHeaders = new HashMap<>();
        }
        // Overwritten on every call, so any Content-Type the caller supplied is replaced.
        requestHeaders.put("Content-Type",  "application/x-www-form-urlencoded; charset=UTF-8");
        return requestHeaders;
    }


    @Override
    public Map<String, String> getParams() {
        // May be null when no params were given; getCacheKey checks for that case.
        return requestParams;
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        String dataRaw = null;
        try {
            // The charset comes from the response's Content-Type header.
            dataRaw = new String(
                    networkResponse.data,
                    HttpHeaderParser.parseCharset(networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset falls back to the platform's default charset.
            dataRaw = new String(networkResponse.data);
        }

        // A new Persister is made for each response; the matcher, when present, adds custom value
        // transforms to the read.
        Persister persister = registryMatcher != null ? new Persister(registryMatcher) : new Persister();
        T response;

        try {
            // The false argument turns off strict mode, so XML elements and attributes with no
            // matching field in responseType are ignored and do not cause a failure.
            response = persister.read(
                    responseType,
                    dataRaw,
                    false
            );
        } catch (Exception e) {
            // A parse failure is turned into an error response, so the error listener runs.
            Log.e("Error", "Failed to parse " + responseType.getName() + " class");
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }

        // Cache headers come from the raw response.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    /**
     * Collects request fields in public members; method starts as GET, and all other fields start
     * as null.
     */
    public static class Builder<T> {

        public final Class<T> responseType;
        public String url;
        public int method = Method.GET;
        public Map<String, String> headers;
        public Map<String, String> params;
        public Response.Listener<T> listener;
        public Response.ErrorListener errorListener;
        public RegistryMatcher registryMatcher;

        public Builder(final Class<T> responseType) {
            this.responseType = responseType;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder<T> listener(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder<T> params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder<T> listener(Response.Listener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> errorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder<T> url(RegistryMatcher registryMatcher) {
            this.registryMatcher = registryMatcher;
            return this;
        }

        /**
         * No field is validated; any value left unset reaches the constructor as null.
         */
        public ModelParserRequest<T> build() {
            return new ModelParserRequest<>(
                    this.url,
                    this.method,
                    this.responseType,
                    this.headers,
                    this.params,
                    this.listener,
                    this.errorListener,
                    this.registryMatcher);
        }

    }
}
