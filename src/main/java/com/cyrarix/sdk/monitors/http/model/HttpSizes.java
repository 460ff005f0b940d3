/*
 * Immutable value holding the status line, header and body sizes of one HTTP message, which
 * Jackson writes under the shorter names statusLine, headers and body.
 */
package com.cyrarix.sdk.monitors.http.model;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HttpSizes {

    @JsonProperty("statusLine")
    @NonNull
    public final Long statusLineSize;
    @JsonProperty("headers")
    @NonNull
    public final Long headersSize;
    @JsonProperty("body")
    @NonNull
    public final Long bodySize;

    /**
     * All three sizes are boxed Longs marked non-null, and equals and hashCode call methods on
     * them directly.
     */
    public HttpSizes(@NonNull final Long statusLineSize, @NonNull final Long headersSize, @NonNull final Long bodySize) {
        this.statusLineSize = statusLineSize;
        this.headersSize = headersSize;
        this.bodySize = bodySize;
    }

    /**
     * Equal only to an object of exactly this class whose three sizes match by value, so a
     * subclass instance is never equal to a plain HttpSizes.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        HttpSizes httpSizes = (HttpSizes) other;
        if (!statusLineSize.equals(httpSizes.statusLineSize)) return false;
        if (!headersSize.equals(httpSizes.headersSize)) return false;
        return bodySize.equals(httpSizes.bodySize);
    }

    /**
     * Folds the three hashes in field order with multiplier 31, using the same fields as equals so
     * equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = statusLineSize.hashCode();
        result = 31 * result + headersSize.hashCode();
        result = 31 * result + bodySize.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "HttpSizes{" +
                "statusLine=" + statusLineSize +
                ", headers=" + headersSize +
                ", body=" + bodySize +
                '}';
    }
}
