package metrics;

import com.cyrarix.sdk.monitors.performance.FpsProvider;

/**
 * Stops counting frames and shows zero fps until the next start.
 */
public final class FpsStopTask implements Runnable {
    public final FpsProvider fps;

    public FpsStopTask(FpsProvider fps) {
        this.fps = fps;
    }

    @Override
    public void run() {
        if (fps.choreographer != null) {
            fps.choreographer.removeFrameCallback(fps.frameCallback);
        }
        fps.fps = 0f;
    }
}
