package handlers;

import com.cyrarix.sdk.monitors.location.requests.EnableMockRequest;
import com.cyrarix.sdk.monitors.location.tracker.TrackerException;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.location.LocationMonitor;

public final class EnableMockHandler implements AnsRequestHandler<EnableMockRequest, EnableMockRequest.EnableMockResponse> {
    public final LocationMonitor monitor;

    public EnableMockHandler(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handle(int requestId, EnableMockRequest payload, AnsRequestResponder<EnableMockRequest.EnableMockResponse> responder) {
        try {
            // Success is answered only when applying the mock did not throw. A TrackerException
            // becomes the error reply, and other exceptions are not caught here.
            monitor.getTracker().applyMockLocation(payload);
            responder.respond(new EnableMockRequest.EnableMockResponse(true));
        } catch (TrackerException e) {
            responder.error(e);
        }
    }
}
