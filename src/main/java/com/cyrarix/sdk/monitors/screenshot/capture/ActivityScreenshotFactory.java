package com.cyrarix.sdk.monitors.screenshot.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.activity.lifecicle.ActivityLifecycleTracker;
import com.cyrarix.sdk.activity.lifecicle.LifecycleEvent;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.screenshot.ScreenshotCallback;
import com.cyrarix.sdk.monitors.screenshot.ScreenshotFactory;

import viewcapture.RootViewInfo;
import viewcapture.ViewDrawTask;
import viewcapture.WindowInspector;
import viewcapture.WindowManagerReflector;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Captures the window stack of the most recently started or resumed Activity, then scales it and
 * encodes it as JPEG.
 */
public class ActivityScreenshotFactory implements ScreenshotFactory {
    public final WindowInspector rootViewFinder;
    /**
     * Lifecycle callbacks write this and takeScreenshot reads it on the requesting thread, hence
     * volatile. It is weak so a finished Activity can still be collected.
     */
    public volatile WeakReference<Activity> activityRef;

    public ActivityScreenshotFactory() {
        rootViewFinder = new WindowInspector();
        activityRef = new WeakReference<>(null);
        ActivityLifecycleTracker.Callback2 activityCallback = new ActivityLifecycleTracker.Callback2() {
            @Override
            public void onLifecycleEvent(@NonNull WeakReference<Activity> activityRef,
                                @NonNull LifecycleEvent event,
                                Object... data) {
                if (event == LifecycleEvent.ON_START || event == LifecycleEvent.ON_RESUME) {
                    Activity activity = activityRef.get();
                    CyrarixLogger.d("on visible " + activity);
                    ActivityScreenshotFactory.this.activityRef = activityRef;
                } else if (activityRef.get() == ActivityScreenshotFactory.this.activityRef.get()
                        && event == LifecycleEvent.ON_STOP) {
                    // Only the tracked Activity's ON_STOP clears it. When one Activity opens
                    // another, the new one starts before the old one stops, so the old one's stop
                    // must not wipe the new reference.
                    ActivityScreenshotFactory.this.activityRef.clear();
                }
            }
        };
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
        // Seeds the reference with whatever is already on top, so a shot works before the next
        // lifecycle event.
        activityRef = tracker.getTopActivity();
        tracker.addCallback(activityCallback);
    }

    @Override
    public void takeScreenshot(int width, int quality, ScreenshotCallback callback) {
        Activity activity = activityRef.get();
        if (activity != null) {
            try {
                byte[] bytes = renderScreenshot(activity, width, quality);
                callback.onSuccess(bytes);
            } catch (Throwable e) {
                // Any Throwable, including a failed bitmap allocation, becomes an error reply
                // rather than propagating to the caller.
                callback.onError(e);
            }
        } else {
            CyrarixLogger.d("ScreenshotMonitor :: " + "There is no Activity");
            callback.onError("There is no Activity");
        }
    }

    @Nullable
    public final byte[] renderScreenshot(Activity activity, int desiredWidth, int quality) {
        WindowManagerReflector reflector = rootViewFinder.reflector;
        List<RootViewInfo> views;
        try {
            // Root views come from the window manager's "mGlobal" field, read by reflection. If
            // that fails the list is empty and the method returns null.
            views = reflector.getRootViews(reflector.getFieldValue("mGlobal", activity.getWindowManager()));
        } catch (WindowManagerReflector.ReflectionException e) {
            CyrarixLogger.e(e);
            views = Collections.emptyList();
        }
        if (!views.isEmpty()) {
            // Shift all windows so that the top-left corner of the whole set is at the origin
            int minTop = Integer.MAX_VALUE;
            int minLeft = Integer.MAX_VALUE;
            for (RootViewInfo rootView : views) {
                Rect frame = rootView.bounds;
                int top = frame.top;
                if (top < minTop) {
                    minTop = top;
                }
                int left = frame.left;
                if (left < minLeft) {
                    minLeft = left;
                }
            }
            for (RootViewInfo rootView : views) {
                rootView.bounds.offset(-minLeft, -minTop);
            }
            // Move the base window that owns an application window in front of it, so it is drawn first
            if (views.size() > 1) {
                // For each TYPE_APPLICATION window, a later TYPE_BASE_APPLICATION window with the
                // same token is moved to its index, pushing the application window one place back.
                // An application window with a null token ends the whole scan. remove and add need
                // the mutable list from getRootViews; the empty fallback never reaches this
                // branch.
                for (int i = 0; i < views.size() - 1; i++) {
                    RootViewInfo rootView = views.get(i);
                    WindowManager.LayoutParams params = rootView.layoutParams;
                    if (params.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                        if (params.token == null) {
                            break;
                        }
                        for (int j = i + 1; j < views.size(); j++) {
                            RootViewInfo candidate = views.get(j);
                            WindowManager.LayoutParams candidateParams = candidate.layoutParams;
                            if (candidateParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                                    && candidateParams.token == rootView.layoutParams.token) {
                                views.remove(candidate);
                                views.add(i, candidate);
                                break;
                            }
                        }
                    }
                }
            }
        }
        Bitmap targetBitmap = null;
        if (!views.isEmpty()) {
            int maxWidth = Integer.MIN_VALUE;
            int height = Integer.MIN_VALUE;
            for (RootViewInfo rootView : views) {
                final Rect frame = rootView.bounds;
                // The bitmap spans the furthest right and bottom edges after the shift. For
                // example, a 1080x1920 activity window with a dialog inside it gives 1080x1920.
                maxWidth = Math.max(maxWidth, frame.right);
                height = Math.max(height, frame.bottom);
            }

            // Zero or negative extents make createBitmap throw here. This is outside the try
            // below, so the error reaches takeScreenshot's catch.
            final Bitmap bitmap = Bitmap.createBitmap(maxWidth, height, Bitmap.Config.ARGB_8888);

            try {
                final AtomicReference<Exception> error = new AtomicReference<>();
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                activity.runOnUiThread(new ViewDrawTask(
                        rootViewFinder,
                        views,
                        bitmap,
                        error,
                        countDownLatch
                ));
                // Blocks until ViewDrawTask releases the latch. On the UI thread, runOnUiThread
                // runs the task inline; from another thread this waits for the UI thread to draw.
                countDownLatch.await();
                Exception exception = error.get();
                if (exception != null) {
                    // A draw failure is rethrown only to be logged below. targetBitmap stays null
                    // and the method returns null.
                    throw exception;
                }
                targetBitmap = bitmap;
            } catch (Exception e) {
                CyrarixLogger.e(e);
            }
        } else {
            CyrarixLogger.d("Root views are not found");
        }

        if (targetBitmap == null) {
            return null;
        }

        int widthInput = targetBitmap.getWidth();
        int heightInput = targetBitmap.getHeight();
        // Keeps the aspect ratio, truncating: 1080x1920 at width 640 gives 640*1920/1080 = 1137.8,
        // so 1137. Float math keeps the fraction until the cast.
        int desiredHeight = (int) (1f * desiredWidth * heightInput / widthInput);
        // filter false scales by nearest neighbour, with no bilinear smoothing.
        Bitmap localBitmap = Bitmap.createScaledBitmap(targetBitmap, desiredWidth, desiredHeight, false);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CyrarixLogger.d("ScreenshotMonitor :: Screenshot is successfully taken");
        try {
            localBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            byte[] bytes = outputStream.toByteArray();
            localBitmap.recycle();
            return bytes;
        } finally {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (Exception ignored) {
            }
        }
    }
}
