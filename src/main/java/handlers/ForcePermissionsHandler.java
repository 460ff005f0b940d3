package handlers;

import android.Manifest;

import com.cyrarix.sdk.activity.permission.PermissionRequest;
import com.cyrarix.sdk.monitors.location.requests.ForcePermissionsRequest;
import com.cyrarix.sdk.permission.listener.PermissionDispatcher;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.location.LocationMonitor;

/**
 * Asks the user for location permission (request code 241) on the permission screen, unless it is
 * already granted; the answer reaches the monitor through the permission dispatcher.
 */
public final class ForcePermissionsHandler implements AnsRequestHandler<ForcePermissionsRequest, ForcePermissionsRequest.ForcePermissionsResponse> {
    public final LocationMonitor monitor;

    public ForcePermissionsHandler(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handle(int requestId, ForcePermissionsRequest payload, AnsRequestResponder<ForcePermissionsRequest.ForcePermissionsResponse> responder) {
        // When permission is already held, no screen opens and only the reply below is sent.
        if (!LocationMonitor.hasLocationPermission(monitor)) {
            PermissionDispatcher.startPermissionRequest(monitor.getContext(), new PermissionRequest(null, 241,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
        }
        // Always true and sent without waiting for the user's answer, so it does not mean
        // permission was granted.
        responder.respond(new ForcePermissionsRequest.ForcePermissionsResponse(true));
    }
}
