/*
 * Frame-rate source driven by a Choreographer callback that re-posts itself every frame, so
 * choreographer must be set before the first frame arrives. Frames are counted in windows; once a
 * window exceeds intervalMillis the rate is computed, clamped to 0..60, and a new window opens.
 */
package com.cyrarix.sdk.monitors.performance;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import metrics.DataSource;

import java.util.concurrent.TimeUnit;

public class FpsProvider implements DataSource<Float> {

    public long intervalMillis;
    public float fps;
    public long lastFrameTimeMillis;
    public int frameCount;
    public Choreographer choreographer;
    public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            long frameTimeMillis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
            // The first frame only opens a window and is not counted.
            if (lastFrameTimeMillis > 0) { // Not first
                long timeSpanMillis = frameTimeMillis - lastFrameTimeMillis;
                frameCount++;
                if (timeSpanMillis > intervalMillis) {
                    // Example: with intervalMillis 1000, the 60th frame arriving 1001 ms after the
                    // window opened gives 60000 / 1001 = 59.94.
                    fps = (float)(frameCount * 1000) / timeSpanMillis;
                    fps = Math.max(fps, 0f);
                    fps = Math.min(fps, 60f);
                    lastFrameTimeMillis = frameTimeMillis;
                    frameCount = 0;
                }
            } else {
                lastFrameTimeMillis = frameTimeMillis;
            }

            choreographer.postFrameCallback(this);
        }
    };
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public Float read() {
        return fps;
    }

    @Override
    public Float readFallback() {
        return 0f;
    }
}
