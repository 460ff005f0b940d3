package com.bratanor.commonCommunity.db;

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
 * Room database implementation for the single `coupons` table; schema identity is checked
 * against the hash stored in room_master_table.
 */
public final class CouponDatabase_Impl extends CouponDatabase {

    /**
     * Written only inside couponDao() under the lock.
     */
    public volatile CouponDao couponDaoImpl;

    public static final int INITIAL_VERSION = 0;

    @Override
    public void clearAllTables() {
        // Deleting rows blocks on disk I/O, so calling this on the main thread throws instead of
        // running.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            // Only rows are removed. room_master_table and its hash stay, so the next open still
            // validates.
            _db.execSQL("DELETE FROM `coupons`");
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
        // Both maps are empty because the schema has no FTS tables or views.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // No shadow tables or views exist, so observers are only notified for changes to
        // `coupons`.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "coupons");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate version 1 is the schema version; bumping it without a migration triggers a
        // destructive migration or a failure on open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns, types and NOT NULL flags must match onValidateSchema below and the
                // DAO's column list.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `coupons` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `termsAndConditions` TEXT NOT NULL, `maxUse` INTEGER NOT NULL, `maxUserUse` INTEGER NOT NULL, `type` TEXT NOT NULL, `availableRedeemCount` INTEGER NOT NULL, `availableUserRedeemCount` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `storeName` TEXT NOT NULL, `storeSpaceCode` TEXT NOT NULL, `publishDate` TEXT NOT NULL, `expirationDate` TEXT NOT NULL, `validFromHour` INTEGER NOT NULL, `validToHour` INTEGER NOT NULL, `validWholeDay` INTEGER NOT NULL, `excludedDates` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // id 42 is the single fixed row that holds the schema hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here must equal the one passed to RoomOpenHelper
                // below, or opening reports a schema mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd764b0eefac4c7e1686d9d85c8481d86')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped. createAllTables rewrites the hash row with
                // INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `coupons`");
                // Callbacks are told after the table is dropped, so they see an empty schema.
                List<RoomDatabase.Callback> _callbacks = CouponDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int i = 0;

                    // The size is read once. Callbacks added during the loop are not called.
                    for(int size = _callbacks.size(); i < size; ++i) {
                        CouponDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<RoomDatabase.Callback> _callbacks = CouponDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int i = 0;

                    for(int size = _callbacks.size(); i < size; ++i) {
                        // Runs only when the database file is first created, after
                        // createAllTables.
                        CouponDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and invalidation tracker are set before callbacks run, so
                // callbacks can already use queries and observers.
                CouponDatabase_Impl.this.mDatabase = _db;
                // Without this, observed LiveData queries never get invalidation notices.
                CouponDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> _callbacks = CouponDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int i = 0;

                    for(int size = _callbacks.size(); i < size; ++i) {
                        CouponDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // FTS sync triggers are dropped before migrating; this schema has no FTS tables,
                // so this only matters if one is added.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 19, the number of columns.
                HashMap<String, TableInfo.Column> _columnsCoupons = new HashMap<>(19);
                // id is primary key position 1. Every other column passes 0, meaning not part of
                // the key.
                _columnsCoupons.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCoupons.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsCoupons.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsCoupons.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsCoupons.put("termsAndConditions", new TableInfo.Column("termsAndConditions", "TEXT", true, 0, null, 1));
                _columnsCoupons.put("maxUse", new TableInfo.Column("maxUse", "INTEGER", true, 0, null, 1));
                _columnsCoupons.put("maxUserUse", new TableInfo.Column("maxUserUse", "INTEGER", true, 0, null, 1));
                _columnsCoupons.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsCoupons.put("availableRedeemCount", new TableInfo.Column("availableRedeemCount", "INTEGER", true, 0, null, 1));
                _columnsCoupons.put("availableUserRedeemCount", new TableInfo.Column("availableUserRedeemCount", "INTEGER", true, 0, null, 1));
                _columnsCoupons.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, 1));
                _columnsCoupons.put("storeName", new TableInfo.Column("storeName", "TEXT", true, 0, null, 1));
                _columnsCoupons.put("storeSpaceCode", new TableInfo.Column("storeSpaceCode", "TEXT", true, 0, null, 1));
                _columnsCoupons.put("publishDate", new TableInfo.Column("publishDate", "TEXT", true, 0, null, 1));
                _columnsCoupons.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", true, 0, null, 1));
                _columnsCoupons.put("validFromHour", new TableInfo.Column("validFromHour", "INTEGER", true, 0, null, 1));
                _columnsCoupons.put("validToHour", new TableInfo.Column("validToHour", "INTEGER", true, 0, null, 1));
                _columnsCoupons.put("validWholeDay", new TableInfo.Column("validWholeDay", "INTEGER", true, 0, null, 1));
                _columnsCoupons.put("excludedDates", new TableInfo.Column("excludedDates", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCoupons = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCoupons = new HashSet<>(0);
                TableInfo _infoCoupons = new TableInfo("coupons", _columnsCoupons, _foreignKeysCoupons, _indicesCoupons);
                // Reads the schema actually on disk, to compare with the expected one.
                TableInfo _existingCoupons = TableInfo.read(_db, "coupons");
                // Any difference in columns, types, nullability or keys returns a failed result
                // whose message lists both the expected and the found schema.
                if (!_infoCoupons.equals(_existingCoupons)) {
                    return new RoomOpenHelper.ValidationResult(false, "coupons(com.bratanor.hyperinutils.models.CouponEntity).\n Expected:\n" + _infoCoupons + "\n" + " Found:\n" + _existingCoupons);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "d764b0eefac4c7e1686d9d85c8481d86", "d1ca98b6cb16762c4ea5df8e562fc5ef");
        // A null configuration name would give an in-memory database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build();
        // The factory comes from the builder configuration, so a custom SQLite helper can be
        // plugged in.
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
    public CouponDao couponDao() {
        // Double-checked lazy creation: the volatile field lets later calls skip the lock, and the
        // second null check under the lock ensures only one DAO instance is ever built.
        if (couponDaoImpl != null) {
            return couponDaoImpl;
        }
        synchronized (this) {
            if (couponDaoImpl == null) {
                couponDaoImpl = new CouponDao_Impl(this);
            }
            return couponDaoImpl;
        }
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration specs are declared.
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Raw map, keyed by DAO class.
        HashMap result = new HashMap<>();
        // Type converters needed by the DAO must be provided in the builder configuration, or Room
        // fails at build time.
        result.put(CouponDao.class, CouponDao_Impl.getRequiredConverters());
        return result;
    }

}
