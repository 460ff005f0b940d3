/*
 * Request with the id location-monitor.force-permissions and no fields of its own. Its response
 * reports only whether the action succeeded, under the JSON key success.
 */
package com.cyrarix.sdk.monitors.location.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("location-monitor.force-permissions")
public class ForcePermissionsRequest implements AnsRequest<ForcePermissionsRequest.ForcePermissionsResponse> {

    @RequestResponse
    public static class ForcePermissionsResponse {
        public ForcePermissionsResponse(boolean success) {
            this.success = success;
        }

        @JsonProperty("success")
        public boolean success;
    }
}
