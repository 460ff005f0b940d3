/*
 * Base class for watchers of a preference source. Subclasses start and stop watching and report
 * file creation and deletion to a single listener, which may be null and may be replaced at any
 * time.
 */
package com.cyrarix.sdk.monitors.sharedprefs.source;

import androidx.annotation.Nullable;

public abstract class SharedPreferencesSourceObserver {

    @Nullable
    public Listener listener;

    public abstract void startWatching();

    public abstract void stopWatching();

    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onFileDeleted(String fileName);

        void onFileCreated(String fileName);
    }
}
