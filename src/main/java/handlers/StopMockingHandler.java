package handlers;

import com.cyrarix.sdk.monitors.location.requests.StopMockingRequest;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.location.LocationMonitor;

public final class StopMockingHandler implements AnsRequestHandler<StopMockingRequest, StopMockingRequest.StopMockingResponse> {
    public final LocationMonitor monitor;

    public StopMockingHandler(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handle(int requestId, StopMockingRequest payload, AnsRequestResponder<StopMockingRequest.StopMockingResponse> responder) {
        // Replies true whenever resetMock returns. There is no error path here.
        monitor.getTracker().resetMock();
        responder.respond(new StopMockingRequest.StopMockingResponse(true));
    }
}
