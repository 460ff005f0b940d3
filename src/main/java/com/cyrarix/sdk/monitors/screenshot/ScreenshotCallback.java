package com.cyrarix.sdk.monitors.screenshot;

import androidx.annotation.Nullable;

public interface ScreenshotCallback {
    /**
     * bytes may be null even on success. The two onError overloads take a message or an exception.
     */
    void onSuccess(@Nullable byte[] bytes);

    void onError(String error);

    void onError(Throwable error);
}
