/*
 * Event message named "http-response" that pairs a captured response with the id of the tracker
 * that saw it and a large-body flag, written by Jackson under "tracker", "response" and
 * "large_body". Equality and hashing cover all three fields, and a null id or response matches
 * only a null.
 */
package com.cyrarix.sdk.monitors.http.event;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.http.HttpResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("http-response")
public class HttpResponseEvent {

    @JsonProperty("tracker")
    private final String trackerId;
    @JsonProperty("response")
    private final HttpResponse response;
    @JsonProperty("large_body")
    private final boolean largeBody;

    public HttpResponseEvent(String trackerId, HttpResponse response, boolean largeBody) {
        this.trackerId = trackerId;
        this.response = response;
        this.largeBody = largeBody;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final HttpResponseEvent that = (HttpResponseEvent) o;

        if (largeBody != that.largeBody) return false;
        if (trackerId != null ? !trackerId.equals(that.trackerId) : that.trackerId != null) return false;
        // This defers to HttpResponse.equals, so two events with separate response objects that
        // hold the same bytes and fields are still equal.
        return response != null ? response.equals(that.response) : that.response == null;

    }

    @Override
    public int hashCode() {
        int result = trackerId != null ? trackerId.hashCode() : 0;
        result = 31 * result + (response != null ? response.hashCode() : 0);
        // The flag is hashed last as 1 or 0, after the tracker id and the response, matching the
        // order used in equals.
        result = 31 * result + (largeBody ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HttpResponseEvent{" +
                "trackerId='" + trackerId + '\'' +
                ", response=" + response +
                ", largeBody=" + largeBody +
                '}';
    }
}
