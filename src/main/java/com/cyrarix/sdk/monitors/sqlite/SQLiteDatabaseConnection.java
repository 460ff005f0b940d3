/*
 * SQLite connection to one database file that opens lazily. Each query and each version read first
 * reopens the handle if it is missing or closed, and close drops the handle so the next use
 * reopens it.
 */
package com.cyrarix.sdk.monitors.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.sqlite.model.Database;

public final class SQLiteDatabaseConnection extends DatabaseConnection {

    public final Database database;
    public SQLiteDatabase sqliteDatabase;

    public SQLiteDatabaseConnection(Database database) {
        this.database = database;
    }

    /**
     * Synchronized so that two threads cannot both find the handle closed and each open a new one.
     */
    public final synchronized void ensureOpen() {
        if (sqliteDatabase == null || !sqliteDatabase.isOpen()) {
            // openOrCreateDatabase creates an empty database if the file is gone, rather than
            // failing.
            sqliteDatabase = SQLiteDatabase.openOrCreateDatabase(database.file, null);
        }
    }

    @Override
    public void close() {
        if (sqliteDatabase != null) {
            sqliteDatabase.close();
            sqliteDatabase = null;
        }
    }

    @Override
    public int getVersion() {
        ensureOpen();
        return sqliteDatabase.getVersion();
    }

    @NonNull
    @Override
    public Cursor query(@NonNull String sql, String[] scannedLikeArgument) {
        ensureOpen();
        return sqliteDatabase.rawQuery(sql, scannedLikeArgument);
    }
}
