package handlers;

import com.cyrarix.sdk.monitors.location.requests.AuthStatusRequest;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.location.LocationMonitor;

public final class AuthStatusHandler implements AnsRequestHandler<AuthStatusRequest, AuthStatusRequest.AuthStatusResponse> {
    public final LocationMonitor monitor;

    public AuthStatusHandler(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handle(int requestId, AuthStatusRequest payload, AnsRequestResponder<AuthStatusRequest.AuthStatusResponse> responder) {
        // Answers at once with whether location permission is held. It never asks for permission
        // and never answers with an error.
        responder.respond(new AuthStatusRequest.AuthStatusResponse(LocationMonitor.hasLocationPermission(monitor)));
    }
}
