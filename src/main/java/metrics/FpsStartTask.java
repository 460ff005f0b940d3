package metrics;

import android.view.Choreographer;

import com.cyrarix.sdk.monitors.performance.FpsProvider;

/**
 * Starts counting frames; runs on the main thread, whose Choreographer it takes.
 */
public final class FpsStartTask implements Runnable {
    public final FpsProvider fps;

    public FpsStartTask(FpsProvider fps) {
        this.fps = fps;
    }

    @Override
    public void run() {
        fps.choreographer = Choreographer.getInstance();
        fps.lastFrameTimeMillis = 0;
        fps.frameCount = 0;
        // Removing first keeps a repeated start from posting the callback twice, which would count
        // each frame twice.
        fps.choreographer.removeFrameCallback(fps.frameCallback);
        fps.choreographer.postFrameCallback(fps.frameCallback);
    }
}
