package com.cyrarix.sdk.monitors.http.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for a body that was too large to send with its event: of the request ("request") or of the
 * response (any other type) of the call with the uid.
 */
@Request("http.get-body")
public final class HttpBodyRequest implements AnsRequest<BodyRequest.ByteArrayResponse> {
    /**
     * Both fields are mutable and stay null when the JSON omits them, so handlers must check them.
     */
    @JsonProperty("uid") public String uid;
    @JsonProperty("type") public String type;
}
