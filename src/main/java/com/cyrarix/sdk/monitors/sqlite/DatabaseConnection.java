/*
 * Contract for one database used by the SQLite monitor: read its version, run raw SQL that returns
 * a Cursor, and close it.
 */
package com.cyrarix.sdk.monitors.sqlite;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DatabaseConnection {

    public abstract int getVersion();

    @NonNull
    public abstract Cursor query(@NonNull String sql, @Nullable String[] args);

    public abstract void close();
}
