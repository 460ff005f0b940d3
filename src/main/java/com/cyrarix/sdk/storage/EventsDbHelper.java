package com.cyrarix.sdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The offline event store, database "cyrarix-events".
 */
public final class EventsDbHelper extends SQLiteOpenHelper {
    public static final String TABLE = "events";

    public EventsDbHelper(Context context) {
        super(context, "cyrarix-events", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an _id, so ordering by _id follows insertion order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, start_id INTEGER, end_id INTEGER,"
                + " session_id INTEGER, real_size INTEGER, compression INTEGER, packet BLOB)");
    }

    /**
     * Any version change drops the table and creates it again, so stored batches are lost rather
     * than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
