package com.cyrarix.sdk.monitors.file.response;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to GetSizeRequest.
 */
@RequestResponse
public class GetSizeResponse {

    /**
     * Total size in bytes; 0 for links, missing or unreadable items.
     */
    @JsonProperty("size")
    public final long size;

    public GetSizeResponse(long size) {
        this.size = size;
    }
}
