package com.cyrarix.sdk.monitors.screenshot;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The request has no fields. The reply's image bytes are written as a Base64 string.
 */
@Request("screenshot.take")
public final class ScreenshotRequest implements AnsRequest<ScreenshotRequest.ScreenshotResponse> {
    @RequestResponse
    public static final class ScreenshotResponse {
        @JsonProperty("image")
        public final byte[] image;

        public ScreenshotResponse(byte[] image) {
            this.image = image;
        }
    }
}
