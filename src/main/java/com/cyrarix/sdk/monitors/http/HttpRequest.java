package com.cyrarix.sdk.monitors.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.model.HttpSizes;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.core.Preconditions;

/**
 * Immutable view of a captured request; use newBuilder or withBody to derive changed copies.
 */
public class HttpRequest {
    @NonNull
    @JsonProperty("uid")
    private final String uid;

    @NonNull
    @JsonProperty("url")
    private final String url;

    @NonNull
    @JsonProperty("method")
    private final String method;

    @Nullable
    @JsonProperty("body")
    private final byte[] body;

    @NonNull
    @JsonProperty("headers")
    private final Map<String, String> headers;

    /**
     * Excluded from serialization, yet still part of equals and hashCode.
     */
    @Nullable
    @JsonIgnore
    public final HttpSizes sizes;

    public HttpRequest(Builder builder) {
        this.uid = builder.uid;
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
        this.headers = builder.headers;
        this.sizes = builder.sizes;
    }

    @Nullable
    public byte[] getBody() {
        return body;
    }

    @NonNull
    public Map<String, String> getHeaders() {
        return headers;
    }

    @NonNull
    public String getMethod() {
        return method;
    }

    @Nullable
    public HttpSizes getSizes() {
        return sizes;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HttpRequest that = (HttpRequest) o;

        if (!uid.equals(that.uid)) return false;
        if (!url.equals(that.url)) return false;
        if (!method.equals(that.method)) return false;
        // Bodies compare by content, not by array identity.
        if (!Arrays.equals(body, that.body)) return false;
        if (!headers.equals(that.headers)) return false;
        return !(sizes != null ? !sizes.equals(that.sizes) : that.sizes != null);
    }

    @Override
    public int hashCode() {
        int result = uid.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + method.hashCode();
        result = 31 * result + Arrays.hashCode(body);
        result = 31 * result + headers.hashCode();
        result = 31 * result + (sizes != null ? sizes.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HttpRequest{" +
                "uid='" + uid + '\'' +
                ", url='" + url + '\'' +
                ", method='" + method + '\'' +
                ", body=" + Arrays.toString(body) +
                ", headers=" + headers +
                ", sizes=" + sizes +
                '}';
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Returns a copy with its own header map.
     */
    public HttpRequest withBody(byte[] body) {
        return newBuilder()
                .body(body)
                .build();
    }

    public static class Builder {
        public String uid;
        public String url;
        public String method;
        public byte[] body;
        public Map<String, String> headers = new HashMap<>();
        public HttpSizes sizes;

        public Builder() {
        }

        /**
         * Headers are copied, so changing them leaves the source request as it was.
         */
        public Builder(HttpRequest request) {
            this.uid = request.getUid();
            this.url = request.getUrl();
            this.method = request.getMethod();
            this.body = request.getBody();
            this.headers = new HashMap<>(request.getHeaders());
            this.sizes = request.getSizes();
        }

        public Builder addHeader(@NonNull String name, @NonNull String value) {
            Preconditions.checkNotNull(name, "name can't be null");
            Preconditions.checkNotNull(value, "value can't be null");

            headers.put(name, value);

            return this;
        }

        public Builder removeHeader(@NonNull String name) {
            Preconditions.checkNotNull(name, "name can't be null");

            headers.remove(name);

            return this;
        }

        public Builder addHeaders(@NonNull Map<String, String> headers) {
            Preconditions.checkNotNull(headers, "headers can't be null");

            this.headers.putAll(headers);

            return this;
        }

        public Builder body(@Nullable byte[] body) {
            this.body = body;

            return this;
        }

        /**
         * Sets the body as well, replacing any body given before.
         */
        public Builder method(@NonNull String method, @Nullable byte[] body) {
            Preconditions.checkNotNull(method, "method can't be null");
            Preconditions.checkArgument(method.length() > 0, "method can't be empty");

            this.method = method;
            this.body = body;

            return this;
        }

        public Builder method(@NonNull String method) {
            Preconditions.checkNotNull(method, "method can't be null");
            Preconditions.checkArgument(method.length() > 0, "method can't be empty");

            this.method = method;

            return this;
        }

        public Builder sizes(HttpSizes sizes) {
            this.sizes = sizes;
            return this;
        }

        public Builder uid(@NonNull String uid) {
            Preconditions.checkNotNull(uid, "uid can't be null");

            this.uid = uid;

            return this;
        }

        public Builder url(@NonNull String url) {
            Preconditions.checkNotNull(url, "url can't be null");

            this.url = url;

            return this;
        }

        /**
         * Body and sizes may stay null; url, uid and method are required.
         */
        public HttpRequest build() {
            Preconditions.checkState(url != null, "url can't be null");
            Preconditions.checkState(uid != null, "uid can't be null");
            Preconditions.checkState(method != null, "method can't be null");

            return new HttpRequest(this);
        }
    }
}
