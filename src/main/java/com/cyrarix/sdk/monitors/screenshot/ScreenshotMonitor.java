package com.cyrarix.sdk.monitors.screenshot;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.screenshot.capture.ActivityScreenshotFactory;

/**
 * Serves screenshot requests by passing capture to a ScreenshotFactory. The default factory shoots
 * the current foreground Activity.
 */
public class ScreenshotMonitor extends Monitor {
    public final ScreenshotFactory factory;

    public ScreenshotMonitor() {
        this(new ActivityScreenshotFactory());
    }

    public ScreenshotMonitor(@NonNull ScreenshotFactory factory) {
        this.factory = factory;
    }

    @Override
    public String getId() {
        return "screenshot";
    }

    @Override
    public void setup() {
        on(ScreenshotRequest.class, new AnsRequestHandler<ScreenshotRequest, ScreenshotRequest.ScreenshotResponse>() {
            @Override
            public void handle(int type, ScreenshotRequest object, AnsRequestResponder<ScreenshotRequest.ScreenshotResponse> responder) {
                ScreenshotRequest request = (ScreenshotRequest) object;
                // Every shot is scaled to 640 pixels wide and encoded as JPEG at quality 85 out of
                // 100, whatever the request holds.
                factory.takeScreenshot(
                        640,
                        85,
                        new ScreenshotResponseCallback(responder)
                );
            }
        });
    }
}
