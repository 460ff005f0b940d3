package com.cyrarix.sdk.monitors.http.filter;

import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;

/**
 * Sends every request and response as it is.
 */
public final class Default implements HTTPFilter {
    /**
     * Returns the same instance and never null, so nothing is changed or dropped.
     */
    @Override
    public HttpRequest filter(HttpRequest request) {
        return request;
    }

    @Override
    public HttpResponse filter(HttpResponse response) {
        return response;
    }
}
