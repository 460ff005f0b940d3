/*
 * Holds one captured HTTP response as a Jackson-serialised value, linked to its request by
 * requestUid. Instances come only from Builder: build() requires a requestUid, sets a missing code
 * or tookMs to 0 and wraps the headers in an unmodifiable map. newBuilder() and withBody() load an
 * existing response into a fresh Builder, so a changed copy can be built without changing the
 * original's fields. Equality and hashing cover every field and compare the body by content rather
 * than by array identity.
 */
package com.cyrarix.sdk.monitors.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.model.HttpSizes;
import com.cyrarix.sdk.monitors.http.model.HttpTimings;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.core.Preconditions;

public class HttpResponse {

    @JsonProperty("requestUid") @NonNull
    private final String requestUid;
    @JsonProperty("tookMs") @NonNull
    private final Long tookMs;
    @JsonProperty("code") @NonNull
    private final Integer code;
    /**
     * NON_EMPTY leaves error and body out of the JSON when they are null or empty, so the
     * zero-length body a default Builder starts with is not written.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("error") @Nullable
    private final String error;
    @JsonProperty("headers") @NonNull
    private final Map<String, String> headers;
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("body") @Nullable
    private final byte[] body;

    @JsonProperty("requestSizes") @Nullable
    private final HttpSizes requestSizes;
    @JsonProperty("responseSizes") @Nullable
    private final HttpSizes responseSizes;
    @JsonProperty("timings") @Nullable
    private final HttpTimings timings;

    /**
     * Reached only from Builder.build(), which passes headers already wrapped as unmodifiable and
     * code and tookMs already set to a value.
     */
    private HttpResponse(
        String requestUid,
        Integer code,
        String error,
        byte[] body,
        final HttpSizes requestSizes,
        final HttpSizes responseSizes,
        final HttpTimings timings,
        Map headers,
        Long tookMs
    ) {
        this.requestUid = requestUid;
        this.code = code;
        this.error = error;
        this.body = body;
        this.requestSizes = requestSizes;
        this.responseSizes = responseSizes;
        this.timings = timings;
        this.headers = headers;
        this.tookMs = tookMs;
    }

    /**
     * Sizes and timings have no instance getters; Builder's copy constructor reads them through
     * these static accessors.
     */
    public static HttpTimings timingsOf(final HttpResponse httpResponse) {
        return httpResponse.timings;
    }

    public static HttpSizes requestSizesOf(final HttpResponse httpResponse) {
        return httpResponse.requestSizes;
    }

    public static HttpSizes responseSizesOf(final HttpResponse httpResponse) {
        return httpResponse.responseSizes;
    }

    @Nullable
    public byte[] getBody() {
        return body;
    }

    @NonNull
    public Integer getCode() {
        return code;
    }

    @Nullable
    public String getError() {
        return error;
    }

    @NonNull
    public Map<String, String> getHeaders() {
        return headers;
    }

    @NonNull
    public String getRequestUid() {
        return requestUid;
    }

    @NonNull
    public Long getTookMs() {
        return tookMs;
    }

    /**
     * The new builder gets its own mutable copy of the headers, but it shares this response's body
     * array rather than copying it.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final HttpResponse that = (HttpResponse) o;

        // tookMs, code and requestUid are compared without null checks because build() never
        // leaves them null.
        if (!tookMs.equals(that.tookMs)) return false;
        if (!code.equals(that.code)) return false;
        if (!requestUid.equals(that.requestUid)) return false;
        if (error != null ? !error.equals(that.error) : that.error != null) return false;
        // Arrays.equals compares byte contents, so two responses with separate but identical
        // bodies are equal, and a null body equals only another null body.
        if (!Arrays.equals(body, that.body)) return false;
        if (!headers.equals(that.headers)) return false;
        if (requestSizes != null ? !requestSizes.equals(that.requestSizes) : that.requestSizes != null) return false;
        if (responseSizes != null ? !responseSizes.equals(that.responseSizes) : that.responseSizes != null) return false;
        return timings != null ? timings.equals(that.timings) : that.timings == null;

    }

    @Override
    public int hashCode() {
        int result = tookMs.hashCode();
        result = 31 * result + code.hashCode();
        result = 31 * result + requestUid.hashCode();
        result = 31 * result + (error != null ? error.hashCode() : 0);
        // Arrays.hashCode hashes by content to match the Arrays.equals check, so equal responses
        // give equal hashes.
        result = 31 * result + Arrays.hashCode(body);
        result = 31 * result + headers.hashCode();
        result = 31 * result + (requestSizes != null ? requestSizes.hashCode() : 0);
        result = 31 * result + (responseSizes != null ? responseSizes.hashCode() : 0);
        result = 31 * result + (timings != null ? timings.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "tookMs=" + tookMs +
                ", code=" + code +
                ", requestUid='" + requestUid + '\'' +
                ", error='" + error + '\'' +
                ", body=" + Arrays.toString(body) +
                ", headers=" + headers +
                ", requestSizes=" + requestSizes +
                ", responseSizes=" + responseSizes +
                ", timings=" + timings +
                '}';
    }

    /**
     * Builds a copy in which only the body is replaced; for example, withBody(null) gives a
     * response whose body is omitted from the JSON.
     */
    public HttpResponse withBody(final byte[] data) {
        return newBuilder().body(data).build();
    }

    public static final class Builder {
        public String requestUid;
        public Long tookMs;
        public Integer code;
        public String error;
        public Map<String, String> headers;
        public byte[] body;

        public HttpSizes requestSizes;
        public HttpSizes responseSizes;
        public HttpTimings timings;

        /**
         * A fresh builder has an empty header map and a zero-length body; requestUid, code and
         * tookMs stay null until they are set.
         */
        public Builder() {
            this.headers = new HashMap<>();
            this.body = new byte[0];
        }

        private Builder(HttpResponse source) {
            this.requestUid = source.getRequestUid();
            this.code = source.getCode();
            this.error = source.getError();
            // the source's headers are unmodifiable, so copy them to allow addHeaders
            this.headers = new HashMap<>(source.getHeaders());
            // The body array reference is shared with the source response, not duplicated.
            this.body = source.getBody();
            this.tookMs = source.getTookMs();
            this.timings = timingsOf(source);
            this.requestSizes = requestSizesOf(source);
            this.responseSizes = responseSizesOf(source);
        }

        /**
         * putAll overwrites any header already present with the same name, so across calls the
         * last value given for a name wins.
         */
        public Builder addHeaders(@NonNull Map<String, String> headers) {
            Preconditions.checkNotNull(headers, "headers can't be null");
            this.headers.putAll(headers);
            return this;
        }

        public Builder body(@Nullable byte[] body) {
            this.body = body;
            return this;
        }

        public HttpResponse build() {
            // requestUid is the only field that must be set; without it build() fails its state
            // check.
            Preconditions.checkState(requestUid != null, "requestUid can't be null");
            // Unset code and tookMs become 0, so for example new Builder().requestUid("a").build()
            // gives code 0, tookMs 0, empty headers and an empty body.
            int code = this.code != null ? this.code : 0;
            long tookMs =  this.tookMs != null ? this.tookMs : 0;
            return new HttpResponse(
                requestUid,
                code,
                error,
                body,
                requestSizes,
                responseSizes,
                timings,
                Collections.unmodifiableMap(headers),
                tookMs
            );
        }

        public Builder code(@NonNull Integer code) {
            // Zero and above are accepted, so 0 can be set explicitly; a null argument fails on
            // unboxing before the check.
            Preconditions.checkState(code >= 0, "code < 0: " + code);
            this.code = code;
            return this;
        }

        public Builder error(@Nullable String error) {
            this.error = error;
            return this;
        }

        public Builder requestSizes(final HttpSizes requestSizes) {
            this.requestSizes = requestSizes;
            return this;
        }

        public Builder requestUid(@NonNull String requestUid) {
            // Null is rejected here at the time of setting as well as in build(), so the error
            // points at the caller that passed it.
            Preconditions.checkNotNull(requestUid, "requestUid can't be null");
            this.requestUid = requestUid;
            return this;
        }

        public Builder responseSizes(final HttpSizes responseSizes) {
            this.responseSizes = responseSizes;
            return this;
        }

        public Builder timings(final HttpTimings timings) {
            this.timings = timings;
            return this;
        }

        public Builder tookMs(@NonNull Long tookMs) {
            // tookMs must be strictly positive, so, unlike code, a tookMs of 0 can only come from
            // leaving it unset before build().
            Preconditions.checkState(tookMs > 0, "tookMs <= 0: " + tookMs);
            this.tookMs = tookMs;
            return this;
        }
    }
}
