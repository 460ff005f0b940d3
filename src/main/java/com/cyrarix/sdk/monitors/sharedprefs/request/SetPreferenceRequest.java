package com.cyrarix.sdk.monitors.sharedprefs.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * All three fields stay null when the JSON omits them; value must carry a type for the value to be
 * stored.
 */
@Request("shared-prefs.set-preference")
public final class SetPreferenceRequest implements AnsRequest<SetPreferenceRequest.SetPreferenceResponse> {
    @JsonProperty("fileName")
    public String fileName;
    @JsonProperty("key")
    public String key;
    @JsonProperty("value")
    public PreferenceValue value;

    /**
     * The reply echoes fileName, key and value, so a response can be matched to its request
     * without extra state.
     */
    @RequestResponse
    public static final class SetPreferenceResponse {
        @JsonProperty("fileName")
        public final String fileName;
        @JsonProperty("key")
        public final String key;
        @JsonProperty("value")
        public final PreferenceValue value;

        public SetPreferenceResponse(String fileName, String key, PreferenceValue value) {
            this.fileName = fileName;
            this.key = key;
            this.value = value;
        }
    }
}
