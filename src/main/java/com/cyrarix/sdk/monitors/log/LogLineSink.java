package com.cyrarix.sdk.monitors.log;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.log.model.LogEvent;

public interface LogLineSink {
    /**
     * Called once per LogEvent; the event must not be null.
     */
    void onEvent(@NonNull LogEvent event);
}
