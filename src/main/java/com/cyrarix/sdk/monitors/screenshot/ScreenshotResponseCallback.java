package com.cyrarix.sdk.monitors.screenshot;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.util.CyrarixLogger;

/**
 * Adapts factory results to a request responder. Both error overloads are forwarded unchanged.
 */
public class ScreenshotResponseCallback implements ScreenshotCallback {
    public final AnsRequestResponder responder;

    public ScreenshotResponseCallback(AnsRequestResponder responder) {
        this.responder = responder;
    }

    @Override
    public void onError(String error) {
        responder.error(error);
    }

    @Override
    public void onError(Throwable error) {
        responder.error(error);
    }

    @Override
    public void onSuccess(@Nullable byte[] bytes) {
        // A null image is only logged. In that case the responder receives neither a response nor
        // an error.
        if (bytes != null) {
            responder.respond(new ScreenshotRequest.ScreenshotResponse(bytes));
        } else {
            CyrarixLogger.e("ScreenshotMonitor :: " + "Screenshot is unavailable");
        }
    }
}
