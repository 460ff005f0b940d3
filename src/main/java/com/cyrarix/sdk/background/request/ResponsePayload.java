package com.cyrarix.sdk.background.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of a response: the request payload id, the outcome and either the result or the error.
 */
public final class ResponsePayload {
    /**
     * The id of the request payload, so the requester can pair the answer with its request.
     */
    @JsonProperty("id") public final Object id;
    /**
     * Decides which of result and error the receiver reads.
     */
    @JsonProperty("success") public final boolean success;
    @JsonProperty("result") public final Object result;
    @JsonProperty("error") public final String error;

    public ResponsePayload(Object id, boolean success, Object result, String error) {
        this.id = id;
        this.success = success;
        this.result = result;
        this.error = error;
    }
}
