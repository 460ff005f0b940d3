package com.cyrarix.sdk.monitors.http.request;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class BodyRequest {
    /**
     * The answer to HttpBodyRequest. Jackson writes body as a Base64 string.
     */
    @RequestResponse
    public static final class ByteArrayResponse {
        @JsonProperty("body") public final byte[] body;

        public ByteArrayResponse(byte[] body) {
            this.body = body;
        }
    }
}
