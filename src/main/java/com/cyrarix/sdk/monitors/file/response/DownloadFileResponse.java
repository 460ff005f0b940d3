package com.cyrarix.sdk.monitors.file.response;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@RequestResponse
public class DownloadFileResponse {
    /**
     * Jackson writes a byte[] as a Base64 string, not as a number array.
     */
    @JsonProperty("content")
    public final byte[] content;

    public DownloadFileResponse(byte[] content) {
        this.content = content;
    }
}
