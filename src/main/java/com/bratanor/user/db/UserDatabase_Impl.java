package com.bratanor.user.db;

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
 * Room database implementation for the single `user` table at schema version 4, the table that
 * MIGRATION_3_4 leaves behind.
 */
public final class UserDatabase_Impl extends UserDatabase {

    /**
     * Made once, on first use, by userDao; volatile makes the finished DAO visible to other
     * threads.
     */
    public volatile UserDao userDaoImpl;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoint after the transaction ends, so the deleted rows also leave the
            // write-ahead log.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer one is open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only the user table is watched; LiveData from getUser refreshes on writes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 4 is the schema version; a database at another version goes through migrations, or
        // through dropAllTables when destructive fallback is allowed.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns and NOT NULL flags must match onValidateSchema exactly, or a new
                // database fails its own check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`dbId` INTEGER NOT NULL, `communityId` TEXT, `userToken` TEXT, `firstName` TEXT, `lastName` TEXT, `emailAddress` TEXT, `phoneNumber` TEXT, `termsOfServiceAccepted` INTEGER, `termsOfServiceAcceptedDate` TEXT, `personnelUser` INTEGER, `stores` TEXT NOT NULL, `loggedIn` INTEGER NOT NULL, `postalCode` TEXT, `dateOfBirth` TEXT, `joinedDate` INTEGER, `smsSendingAccepted` INTEGER, `smsSendingAcceptedDate` TEXT, `emailSendingAccepted` INTEGER, `emailSendingAcceptedDate` TEXT, `gender` TEXT, `privacyPolicyAccepted` INTEGER, `referralCode` TEXT, `registerPlate` TEXT, `secondRegisterPlate` TEXT, `registerPlateVerified` INTEGER, `secondRegisterPlateVerified` INTEGER, `ageLimitAccepted` INTEGER NOT NULL, `updated` TEXT, `consentDocumentsAccepted` TEXT NOT NULL, PRIMARY KEY(`dbId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must equal the first hash passed to the Delegate below; a later open compares
                // them to detect a schema change without a version bump.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52e42bd7318312410fa347dea681a378')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs only on a destructive migration; the callbacks are told the old data is
                // gone.
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                List<RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, size = _callbacks.size(); i < size; ++i) {
                        _callbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // The callbacks include the one that imports a user kept in the old preferences.
                List<RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, size = _callbacks.size(); i < size; ++i) {
                        _callbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Set before the callbacks run, so they and the tracker use this open connection.
                UserDatabase_Impl.this.mDatabase = _db;
                UserDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, size = _callbacks.size(); i < size; ++i) {
                        _callbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step, as for every Room database.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing to restore after migrating, since this schema has no full-text tables.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Checked after each migration too, so MIGRATION_3_4 must build exactly this table.
                HashMap<String, TableInfo.Column> _columnsUser = new HashMap<>(29);
                // Arguments: name, type, not null, position in the primary key (0 when not in it),
                // default, and 1 for a column taken from the entity.
                _columnsUser.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, 1));
                _columnsUser.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, 1));
                _columnsUser.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, 1));
                _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsUser.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0, null, 1));
                _columnsUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                _columnsUser.put("termsOfServiceAccepted", new TableInfo.Column("termsOfServiceAccepted", "INTEGER", false, 0, null, 1));
                _columnsUser.put("termsOfServiceAcceptedDate", new TableInfo.Column("termsOfServiceAcceptedDate", "TEXT", false, 0, null, 1));
                _columnsUser.put("personnelUser", new TableInfo.Column("personnelUser", "INTEGER", false, 0, null, 1));
                // stores and consentDocumentsAccepted are NOT NULL text; a migration that leaves
                // them nullable fails this check.
                _columnsUser.put("stores", new TableInfo.Column("stores", "TEXT", true, 0, null, 1));
                _columnsUser.put("loggedIn", new TableInfo.Column("loggedIn", "INTEGER", true, 0, null, 1));
                _columnsUser.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, 1));
                _columnsUser.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, 1));
                _columnsUser.put("joinedDate", new TableInfo.Column("joinedDate", "INTEGER", false, 0, null, 1));
                _columnsUser.put("smsSendingAccepted", new TableInfo.Column("smsSendingAccepted", "INTEGER", false, 0, null, 1));
                _columnsUser.put("smsSendingAcceptedDate", new TableInfo.Column("smsSendingAcceptedDate", "TEXT", false, 0, null, 1));
                _columnsUser.put("emailSendingAccepted", new TableInfo.Column("emailSendingAccepted", "INTEGER", false, 0, null, 1));
                _columnsUser.put("emailSendingAcceptedDate", new TableInfo.Column("emailSendingAcceptedDate", "TEXT", false, 0, null, 1));
                _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsUser.put("privacyPolicyAccepted", new TableInfo.Column("privacyPolicyAccepted", "INTEGER", false, 0, null, 1));
                _columnsUser.put("referralCode", new TableInfo.Column("referralCode", "TEXT", false, 0, null, 1));
                _columnsUser.put("registerPlate", new TableInfo.Column("registerPlate", "TEXT", false, 0, null, 1));
                _columnsUser.put("secondRegisterPlate", new TableInfo.Column("secondRegisterPlate", "TEXT", false, 0, null, 1));
                _columnsUser.put("registerPlateVerified", new TableInfo.Column("registerPlateVerified", "INTEGER", false, 0, null, 1));
                _columnsUser.put("secondRegisterPlateVerified", new TableInfo.Column("secondRegisterPlateVerified", "INTEGER", false, 0, null, 1));
                // Not null with no default, so a migration that adds it must supply a value for
                // existing rows.
                _columnsUser.put("ageLimitAccepted", new TableInfo.Column("ageLimitAccepted", "INTEGER", true, 0, null, 1));
                _columnsUser.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, 1));
                _columnsUser.put("consentDocumentsAccepted", new TableInfo.Column("consentDocumentsAccepted", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUser = new HashSet<>(0);
                TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                // Reads the table as it is on disk; a missing table compares unequal.
                TableInfo _existingUser = TableInfo.read(_db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    // Opening the database fails with this message, which lists the expected and
                    // found tables.
                    return new RoomOpenHelper.ValidationResult(false, "user(com.bratanor.user.model.User).\n Expected:\n" + _infoUser + "\n" + " Found:\n" + _existingUser);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "52e42bd7318312410fa347dea681a378", "09458f70327451908c019a971b8602fe");
        // Every open, create and upgrade of the file goes through roomOpenHelper.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations; every version step comes from manual migrations such as
        // MIGRATION_3_4.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public UserDao userDao() {
        // Fast path without the lock once the DAO exists.
        if (userDaoImpl != null) {
            return userDaoImpl;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads never make two DAOs.
            if (userDaoImpl == null) {
                userDaoImpl = new UserDao_Impl(this);
            }
            return userDaoImpl;
        }
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> result = new HashMap<>();
        // Lets Room check that the type converters this DAO needs were supplied.
        result.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        return result;
    }
}
