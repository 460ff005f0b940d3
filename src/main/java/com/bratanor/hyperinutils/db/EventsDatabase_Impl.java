package com.bratanor.hyperinutils.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for the single `events` table; schema identity is checked against
 * the hash stored in room_master_table.
 */
public final class EventsDatabase_Impl extends EventsDatabase {

    public volatile EventsDao eventsDaoImpl;

    public static final int INITIAL_VERSION = 0;

    @Override
    public void clearAllTables() {
        // Deleting rows blocks on disk I/O, so calling this on the main thread throws instead of
        // running.
        super.assertNotMainThread();
        // Getting the writable database may first create or migrate the schema, before the delete
        // runs.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            // Going through RoomDatabase rather than _db lets the invalidation tracker see the
            // change, so observers of events are notified once the transaction ends.
            super.beginTransaction();
            // Removes rows but keeps the table, so the schema and identity hash stay valid
            // afterwards.
            _db.execSQL("DELETE FROM `events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends so the deleted pages are flushed from
            // the WAL before VACUUM reclaims them.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when an outer transaction is
            // still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // No shadow tables or views exist, so observers are only notified for changes to
        // `events`.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
    }

    /**
     * The returned helper opens the file lazily, on the first getWritableDatabase or
     * getReadableDatabase call. The delegate callbacks below run at that point.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate version 1 is the schema version; bumping it without a migration triggers a
        // destructive migration or a failure on open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags must stay identical to those checked in
                // onValidateSchema, or a freshly created database fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, `publishDate` INTEGER NOT NULL, `title` TEXT NOT NULL, `priority` INTEGER NOT NULL, `additionalHeading` TEXT NOT NULL, `images` TEXT NOT NULL, `introduction` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Room reads the stored identity hash from this table on open, to detect a schema
                // that changed without a version bump.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here must equal the one passed to RoomOpenHelper
                // below, or opening reports a schema mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6aaebca1ae615c134308ac61938c0af')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs only for a destructive migration: all stored events are lost, and
                // createAllTables builds the table again afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `events`");
                // Callbacks are told after the table is dropped, so they see an empty schema.
                List<RoomDatabase.Callback> _callbacks = EventsDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int i = 0;

                    for(int size = _callbacks.size(); i < size; ++i) {
                        EventsDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is first created, after createAllTables.
                List<RoomDatabase.Callback> _callbacks = EventsDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int i = 0;

                    for(int size = _callbacks.size(); i < size; ++i) {
                        EventsDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and invalidation tracker are set before callbacks run, so
                // callbacks can already use queries and observers.
                EventsDatabase_Impl.this.mDatabase = _db;
                EventsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> _callbacks = EventsDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int i = 0;

                    for(int size = _callbacks.size(); i < size; ++i) {
                        EventsDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // FTS sync triggers are dropped before migrating; this schema has no FTS tables,
                // so this only matters if one is added.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs restoring after migrating.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<>(8);
                // Column arguments: name, SQL type, not-null, position in the primary key (0 when
                // not part of it), then default value. id is the only key column.
                _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEvents.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsEvents.put("publishDate", new TableInfo.Column("publishDate", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsEvents.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("additionalHeading", new TableInfo.Column("additionalHeading", "TEXT", true, 0, null, 1));
                _columnsEvents.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                _columnsEvents.put("introduction", new TableInfo.Column("introduction", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesEvents = new HashSet<>(0);
                TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                // Reads the schema actually on disk, not the one this class expects.
                TableInfo _existingEvents = TableInfo.read(_db, "events");
                // Any difference in columns, types, nullability or keys returns a failed result
                // whose message lists both the expected and the found schema.
                if (!_infoEvents.equals(_existingEvents)) {
                    // A failed result makes Room throw with this message, so the database does not
                    // open.
                    return new RoomOpenHelper.ValidationResult(false, "events(com.bratanor.hyperinutils.models.Event).\n Expected:\n" + _infoEvents + "\n" + " Found:\n" + _existingEvents);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "d6aaebca1ae615c134308ac61938c0af", "a30aefd9db0d57617fb462b4d90d9ec2");
        // The file name comes from the configuration. A null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build();
        // The factory in the configuration decides which SQLite implementation opens the file.
        // RoomOpenHelper receives its lifecycle callbacks.
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so schema changes need manual migrations or a
        // destructive fallback.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public EventsDao eventsDao() {
        // Double-checked lazy creation: the volatile field lets later calls skip the lock, and the
        // second null check under the lock ensures only one DAO instance is ever built.
        if (eventsDaoImpl != null) {
            return eventsDaoImpl;
        }
        synchronized (this) {
            if (eventsDaoImpl == null) {
                eventsDaoImpl = new EventsDao_Impl(this);
            }
            return eventsDaoImpl;
        }
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migrations are declared. It must list every spec class that
        // getAutoMigrations uses.
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap result = new HashMap<>();
        // Type converters needed by the DAO must be provided in the builder configuration, or Room
        // fails at build time.
        result.put(EventsDao.class, EventsDao_Impl.getRequiredConverters());
        return result;
    }

}
