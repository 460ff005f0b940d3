package com.cyrarix.sdk.monitors.sharedprefs.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Clears a whole file by name. fileName stays null when the JSON omits it, and the reply echoes it
 * back.
 */
@Request("shared-prefs.clear-file")
public final class ClearSharedPreferencesRequest implements AnsRequest<ClearSharedPreferencesRequest.ClearSharedPreferencesResponse> {
    @JsonProperty("fileName")
    public String fileName;

    @RequestResponse
    public static final class ClearSharedPreferencesResponse {
        @JsonProperty("fileName")
        public final String fileName;

        public ClearSharedPreferencesResponse(String fileName) {
            this.fileName = fileName;
        }
    }
}
