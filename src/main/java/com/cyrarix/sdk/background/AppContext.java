package com.cyrarix.sdk.background;

public interface AppContext {
    /**
     * The returned tracker reports foreground changes to the given callbacks.
     */
    ForegroundTracker createForegroundTracker(ForegroundTracker.Callbacks callbacks);
}
