package com.cyrarix.sdk.monitors.sharedprefs.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * fileName and key stay null when the JSON omits them.
 */
@Request("shared-prefs.remove-preference")
public final class RemovePreferenceRequest implements AnsRequest<RemovePreferenceRequest.RemovePreferenceResponse> {
    @JsonProperty("fileName")
    public String fileName;
    @JsonProperty("key")
    public String key;

    /**
     * The reply echoes fileName and key, so a response can be matched to its request.
     */
    @RequestResponse
    public static final class RemovePreferenceResponse {
        @JsonProperty("fileName")
        public final String fileName;
        @JsonProperty("key")
        public final String key;

        public RemovePreferenceResponse(String fileName, String key) {
            this.fileName = fileName;
            this.key = key;
        }
    }
}
