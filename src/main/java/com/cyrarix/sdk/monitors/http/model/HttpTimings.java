/*
 * Immutable value holding five durations of one HTTP exchange: connect, domain lookup, secure
 * handshake, request and response. Jackson reads the private fields through their @JsonProperty
 * annotations, so no getters are needed for serialization.
 */
package com.cyrarix.sdk.monitors.http.model;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HttpTimings {

    @JsonProperty("connectDuration")
    @NonNull
    private final Long connectDuration;
    @JsonProperty("domainLookupDuration")
    @NonNull
    private final Long domainLookupDuration;
    @JsonProperty("secureHandshakeDuration")
    @NonNull
    private final Long secureHandshakeDuration;
    @JsonProperty("requestDuration")
    @NonNull
    private final Long requestDuration;
    @JsonProperty("responseDuration")
    @NonNull
    private final Long responseDuration;

    /**
     * Arguments come in the same order as the fields. All five are boxed Longs marked non-null,
     * and equals and hashCode call methods on them directly, so each value must be set.
     */
    public HttpTimings(@NonNull final Long connectDuration,
                       @NonNull final Long domainLookupDuration,
                       @NonNull final Long secureHandshakeDuration,
                       @NonNull final Long requestDuration,
                       @NonNull final Long responseDuration) {
        this.connectDuration = connectDuration;
        this.domainLookupDuration = domainLookupDuration;
        this.secureHandshakeDuration = secureHandshakeDuration;
        this.requestDuration = requestDuration;
        this.responseDuration = responseDuration;
    }

    /**
     * Equal only to an object of exactly this class whose five durations all match by value. It
     * returns at the first field that differs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        HttpTimings timings = (HttpTimings) other;

        if (!connectDuration.equals(timings.connectDuration)) return false;
        if (!domainLookupDuration.equals(timings.domainLookupDuration)) return false;
        if (!secureHandshakeDuration.equals(timings.secureHandshakeDuration))
            return false;
        if (!requestDuration.equals(timings.requestDuration)) return false;
        return responseDuration.equals(timings.responseDuration);
    }

    /**
     * Folds the five hashes in field order with multiplier 31, over the same fields as equals, so
     * equal timings always produce equal hashes.
     */
    @Override
    public int hashCode() {
        int result = connectDuration.hashCode();
        result = 31 * result + domainLookupDuration.hashCode();
        result = 31 * result + secureHandshakeDuration.hashCode();
        result = 31 * result + requestDuration.hashCode();
        result = 31 * result + responseDuration.hashCode();
        return result;
    }

    /**
     * The labels dnsDuration and handshakeDuration differ from the JSON names domainLookupDuration
     * and secureHandshakeDuration. Log text and serialized output therefore do not match key for
     * key.
     */
    @Override
    public String toString() {
        return "HttpTimings{" +
                "connectDuration=" + connectDuration +
                ", dnsDuration=" + domainLookupDuration +
                ", handshakeDuration=" + secureHandshakeDuration +
                ", requestDuration=" + requestDuration +
                ", responseDuration=" + responseDuration +
                '}';
    }

}
