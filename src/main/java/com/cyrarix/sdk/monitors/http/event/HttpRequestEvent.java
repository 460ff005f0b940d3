/*
 * Event message named "http-request" that carries a captured request together with a flag saying
 * whether its body was large; Jackson writes these as "request" and "large_body". Equality and
 * hashing use both fields, and a null request equals only another null request.
 */
package com.cyrarix.sdk.monitors.http.event;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("http-request")
public class HttpRequestEvent {

    @JsonProperty("request")
    private final HttpRequest request;
    @JsonProperty("large_body")
    private final boolean largeBody;

    public HttpRequestEvent(HttpRequest request, boolean largeBody) {
        this.request = request;
        this.largeBody = largeBody;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final HttpRequestEvent that = (HttpRequestEvent) o;

        if (largeBody != that.largeBody) return false;
        return request != null ? request.equals(that.request) : that.request == null;

    }

    @Override
    public int hashCode() {
        int result = request != null ? request.hashCode() : 0;
        // The flag adds 1 to the hash when true and 0 when false, so the hash stays consistent
        // with the equality check on largeBody.
        result = 31 * result + (largeBody ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HttpRequestEvent{" +
                "request='" + request + '\'' +
                ", largeBody=" + largeBody +
                '}';
    }
}
