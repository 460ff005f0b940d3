package com.cyrarix.sdk.monitors.sqlite;

import androidx.annotation.NonNull;

public class DatabaseFilterImpl implements SQLiteMonitor.DatabaseFilter {
    // Skips the SDK's own event databases
    @Override
    public boolean accepts(@NonNull String databaseName) {
        // The whole name must match, so "my-cyrarix-events" is still accepted.
        return !SQLiteMonitor.EVENTS_PATTERN.matcher(databaseName).matches();
    }
}
