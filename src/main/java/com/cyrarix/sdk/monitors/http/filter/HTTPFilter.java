package com.cyrarix.sdk.monitors.http.filter;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;

/**
 * Lets the host app change or drop (return null) what the HTTP monitor sends.
 */
public interface HTTPFilter {
    /**
     * A filter must implement both overloads; Default returns each argument unchanged.
     */
    @Nullable
    HttpRequest filter(HttpRequest request);

    @Nullable
    HttpResponse filter(HttpResponse response);
}
