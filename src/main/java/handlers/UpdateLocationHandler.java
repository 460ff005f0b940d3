package handlers;

import android.location.Location;

import com.cyrarix.sdk.activity.permission.PermissionActivity;
import com.cyrarix.sdk.monitors.location.requests.UpdateLocationRequest;
import com.cyrarix.sdk.monitors.location.tracker.ResolutionRequiredException;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.location.LocationMonitor;

/**
 * Answers with the last known location. When the location settings must change first, the
 * permission screen asks the user to change them.
 */
public final class UpdateLocationHandler implements AnsRequestHandler<UpdateLocationRequest, UpdateLocationRequest.UpdateLocationResponse> {
    public final LocationMonitor monitor;

    public UpdateLocationHandler(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handle(int requestId, UpdateLocationRequest payload, AnsRequestResponder<UpdateLocationRequest.UpdateLocationResponse> responder) {
        try {
            Location location = monitor.getTracker().getLastLocation();
            // A null last location gives an error reply, not an empty response.
            if (location == null) {
                responder.error("Location is unavailable");
            } else {
                responder.respond(new UpdateLocationRequest.UpdateLocationResponse(location));
            }
        } catch (ResolutionRequiredException e) {
            // The settings screen opens, but this request still fails. The caller must ask again
            // after the user changes the settings.
            PermissionActivity.startLocationSettings(monitor.getContext(), e.resolution);
            responder.error("Location settings have to be changed");
        }
    }
}
