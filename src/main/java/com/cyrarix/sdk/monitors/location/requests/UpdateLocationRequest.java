/*
 * Request with the id location-monitor.update-location that has no fields. Its response is a full
 * LocationSnapshot of a fix, so it serializes with the same mockID, mock, timestamp and location
 * keys as the location-updated event.
 */
package com.cyrarix.sdk.monitors.location.requests;

import android.location.Location;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.location.data.LocationSnapshot;

@Request(UpdateLocationRequest.ID)
public class UpdateLocationRequest implements AnsRequest<UpdateLocationRequest.UpdateLocationResponse> {
    static final String ID = "location-monitor.update-location";

    @RequestResponse
    public static class UpdateLocationResponse extends LocationSnapshot {
        public UpdateLocationResponse(Location location) {
            super(location);
        }
    }
}
