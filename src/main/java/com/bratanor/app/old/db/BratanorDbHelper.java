package com.bratanor.app.old.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own SQLite database: the index of the server images (table mobile_image) that
 * MobileImageDao reads and writes.
 */
public class BratanorDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "bratanor.db";
    private static final int DATABASE_VERSION = 1;

    public BratanorDbHelper(Context context) {
        // The application context is kept, so the helper never holds on to an Activity.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is UNIQUE, so inserting a second row with the same id fails; _id is the row's own
        // key.
        db.execSQL("CREATE TABLE mobile_image ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id INTEGER UNIQUE, "
                + "url TEXT, "
                + "type TEXT, "
                + "image_data_id INTEGER, "
                + "active INTEGER, "
                + "downloaded_image_data_id INTEGER NULL, "
                + "image_downloading INTEGER DEFAULT 0, "
                + "image_link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops the table, so every stored image row is lost and the
        // table starts empty.
        db.execSQL("DROP TABLE IF EXISTS mobile_image");
        onCreate(db);
    }

    /**
     * Opens the database once, so that a pending create or upgrade runs before the first query.
     */
    public void tryUpgrade() {
        getWritableDatabase();
    }

    public SQLiteDatabase getWritableDb() {
        return getWritableDatabase();
    }

    public SQLiteDatabase getReadableDb() {
        return getReadableDatabase();
    }
}
