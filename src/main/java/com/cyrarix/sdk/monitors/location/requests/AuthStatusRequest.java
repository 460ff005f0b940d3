/*
 * Request with the id location-monitor.get-auth-status that has no fields. It is answered with
 * whether location is authorized.
 */
package com.cyrarix.sdk.monitors.location.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request(AuthStatusRequest.ID)
public class AuthStatusRequest implements AnsRequest<AuthStatusRequest.AuthStatusResponse> {
    static final String ID = "location-monitor.get-auth-status";

    @RequestResponse
    public static class AuthStatusResponse {
        /**
         * Constructor
         *
         * @param granted authorized or not.
         */
        public AuthStatusResponse(boolean granted) {
            this.granted = granted;
        }

        /**
         * Serialized under the key location rather than granted.
         */
        @JsonProperty("location")
        public boolean granted;
    }
}
