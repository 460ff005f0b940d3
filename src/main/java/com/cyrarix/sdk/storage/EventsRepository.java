package com.cyrarix.sdk.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Batches kept offline, in insertion order. Fetching a session's batches removes them.
 */
public final class EventsRepository {
    public static final int FETCH_LIMIT = 20;

    public final EventsDbHelper helper;

    public EventsRepository(EventsDbHelper helper) {
        this.helper = helper;
    }

    public synchronized void insertEvent(EventRecord record) {
        ContentValues values = new ContentValues();
        values.put("start_id", record.startSequenceId);
        values.put("end_id", record.endSequenceId);
        values.put("session_id", record.sessionId);
        values.put("real_size", record.realSize);
        values.put("compression", record.compressionType);
        values.put("packet", record.packet);
        helper.getWritableDatabase().insert(EventsDbHelper.TABLE, null, values);
    }

    public synchronized void clearEvents() {
        helper.getWritableDatabase().delete(EventsDbHelper.TABLE, null, null);
    }

    /**
     * Batches stored before this session existed (with no session, id 0, or an earlier one) now
     * belong to it.
     */
    public synchronized void adoptOrphanEvents(int sessionId) {
        ContentValues values = new ContentValues();
        values.put("session_id", sessionId);
        helper.getWritableDatabase().update(EventsDbHelper.TABLE, values, "session_id != ?", new String[]{String.valueOf(sessionId)});
    }

    public synchronized boolean hasEvents() {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + EventsDbHelper.TABLE, null)) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    public synchronized List<EventRecord> fetchEvents(int sessionId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<EventRecord> records = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        try (Cursor c = db.query(EventsDbHelper.TABLE, null, "session_id = ?", new String[]{String.valueOf(sessionId)},
                null, null, "_id", String.valueOf(FETCH_LIMIT))) {
            while (c.moveToNext()) {
                ids.add(c.getString(c.getColumnIndexOrThrow("_id")));
                records.add(new EventRecord(c.getInt(c.getColumnIndexOrThrow("start_id")), c.getInt(c.getColumnIndexOrThrow("end_id")),
                        c.getInt(c.getColumnIndexOrThrow("session_id")), c.getInt(c.getColumnIndexOrThrow("real_size")),
                        c.getInt(c.getColumnIndexOrThrow("compression")), c.getBlob(c.getColumnIndexOrThrow("packet"))));
            }
        }
        for (String id : ids) {
            db.delete(EventsDbHelper.TABLE, "_id = ?", new String[]{id});
        }
        return records;
    }
}
