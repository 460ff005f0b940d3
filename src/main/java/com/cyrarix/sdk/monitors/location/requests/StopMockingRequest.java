/*
 * Request with the id location-monitor.stop-mocking that carries no fields. Its response holds a
 * single success flag, and LocationMonitor routes the request to StopMockingHandler in setup.
 */
package com.cyrarix.sdk.monitors.location.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request(StopMockingRequest.ID)
public class StopMockingRequest implements AnsRequest<StopMockingRequest.StopMockingResponse> {
    static final String ID = "location-monitor.stop-mocking";

    @RequestResponse
    public static class StopMockingResponse {
        public StopMockingResponse(boolean success) {
            this.success = success;
        }

        @JsonProperty("success")
        public boolean success;
    }
}
