/*
 * Keeps one Room database of User rows in the file user_data.db, at schema version 4, and upgrades
 * older files through three chained migrations. getInstance builds it under a lock, registers the
 * migrations and a creation callback, stores the instance, then opens the file in the background.
 * When the file is newly created, the callback reads the stored user fields from AppPreferences.
 * If that user is logged in, it deletes those keys and saves the user through userDao. The import
 * saves through the shared instance, not the callback's raw handle, so instance must be set before
 * the background open starts.
 */
package com.bratanor.user.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.common.base.Strings
import com.bratanor.hyperinutils.helpers.BirthDateValidator
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The version must match the end of the last migration (3 to 4). On open, Room checks the migrated
 * user table against the User entity and fails if they differ.
 */
@Database(entities = [User::class], version = 4)
abstract class UserDatabase : RoomDatabase() {
    /**
     * Room generates the implementation. The import in onCreate saves through it.
     */
    abstract fun userDao(): UserDao

    companion object {
        /**
         * Volatile so that the assignment made inside the lock is seen by threads doing the
         * unlocked null check in getInstance.
         */
        @Volatile
        private var instance: UserDatabase? = null

        /**
         * Rebuilds the user table in four steps: create new_user, copy the rows, drop the old
         * table, rename. The copy must come before the drop or the rows are lost, and the rename
         * must come last so the table ends up under the name Room expects.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This column list is what Room validates at version 2, so it must match the User
                // entity of that version exactly.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `new_user` (`dbId` INTEGER NOT NULL, " +
                        "`communityId` TEXT, `userToken` TEXT, `firstName` TEXT, " +
                        "`lastName` TEXT, `emailAddress` TEXT, `phoneNumber` TEXT, " +
                        "`termsOfServiceAccepted` INTEGER, `termsOfServiceAcceptedDate` TEXT, " +
                        "`personnelUser` INTEGER, `stores` TEXT NOT NULL, " +
                        "`loggedIn` INTEGER NOT NULL, `postalCode` TEXT, " +
                        "`dateOfBirth` TEXT, `joinedDate` INTEGER, `smsSendingAccepted` INTEGER, " +
                        "`smsSendingAcceptedDate` TEXT, `emailSendingAccepted` INTEGER, " +
                        "`emailSendingAcceptedDate` TEXT, `gender` TEXT, " +
                        "`privacyPolicyAccepted` INTEGER, `communityPreferences` TEXT NOT NULL, " +
                        "`children` TEXT NOT NULL, `referralCode` TEXT, `registerPlate` TEXT, " +
                        "`secondRegisterPlate` TEXT, `registerPlateVerified` INTEGER, " +
                        "`secondRegisterPlateVerified` INTEGER, `ageLimitAccepted` INTEGER NOT NULL, " +
                        "`updated` TEXT, PRIMARY KEY(`dbId`))"
                )
                // The INSERT and SELECT lists are matched by position, so a column added to one
                // list must be added at the same place in the other.
                database.execSQL(
                    "INSERT INTO new_user (dbId, communityId, userToken, firstName, lastName, emailAddress, phoneNumber, termsOfServiceAccepted, termsOfServiceAcceptedDate, personnelUser, stores, loggedIn, postalCode, dateOfBirth, joinedDate, smsSendingAccepted, smsSendingAcceptedDate, gender, privacyPolicyAccepted, communityPreferences, children, referralCode, registerPlate, secondRegisterPlate, registerPlateVerified, secondRegisterPlateVerified, ageLimitAccepted, updated) SELECT dbId, communityId, userToken, firstName, lastName, emailAddress, phoneNumber, termsOfServiceAccepted, termsOfServiceAcceptedDate, personnelUser, stores, loggedIn, postalCode, dateOfBirth, joinedDate, smsSendingAccepted, smsSendingAcceptedDate, gender, privacyPolicyAccepted, communityPreferences, children, referralCode, registerPlate, secondRegisterPlate, registerPlateVerified, secondRegisterPlateVerified, ageLimitAccepted, updated FROM user"
                )
                // Dropping the old table only after the copy keeps the data if the INSERT fails.
                database.execSQL("DROP TABLE user")
                database.execSQL("ALTER TABLE new_user RENAME TO user")
            }
        }

        /**
         * Adds one column in place; no rebuild is needed because nothing is removed.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only accepts ADD of a NOT NULL column when it has a non-null default, and
                // every existing row receives that default.
                database.execSQL("ALTER TABLE user ADD `consentDocumentsAccepted` TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * The new table leaves out the communityPreferences and children columns of version 2, so
         * those values are not copied and are lost.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // remove column from user table
                database.execSQL("DROP TABLE IF EXISTS new_user")
                // CREATE uses IF NOT EXISTS, so the DROP just above it makes sure a leftover
                // new_user with a different layout is not reused by the INSERT.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `new_user` (`dbId` INTEGER NOT NULL, " +
                        "`communityId` TEXT, `userToken` TEXT, `firstName` TEXT, " +
                        "`lastName` TEXT, `emailAddress` TEXT, `phoneNumber` TEXT, " +
                        "`termsOfServiceAccepted` INTEGER, `termsOfServiceAcceptedDate` TEXT, " +
                        "`personnelUser` INTEGER, `stores` TEXT NOT NULL, " +
                        "`loggedIn` INTEGER NOT NULL, `postalCode` TEXT, " +
                        "`dateOfBirth` TEXT, `joinedDate` INTEGER, `smsSendingAccepted` INTEGER, " +
                        "`smsSendingAcceptedDate` TEXT, `emailSendingAccepted` INTEGER, " +
                        "`emailSendingAcceptedDate` TEXT, `gender` TEXT, " +
                        "`privacyPolicyAccepted` INTEGER, `referralCode` TEXT, `registerPlate` TEXT, " +
                        "`secondRegisterPlate` TEXT, `registerPlateVerified` INTEGER, " +
                        "`secondRegisterPlateVerified` INTEGER, `ageLimitAccepted` INTEGER NOT NULL, " +
                        "`updated` TEXT,`consentDocumentsAccepted` TEXT NOT NULL, PRIMARY KEY(`dbId`))"
                )
                // consentDocumentsAccepted is NOT NULL here without a default. The copy works
                // because the version 3 column is NOT NULL too, so every copied row has a value.
                database.execSQL(
                    "INSERT INTO new_user (dbId, communityId, userToken, firstName, lastName," +
                        " emailAddress, phoneNumber, termsOfServiceAccepted, termsOfServiceAcceptedDate, " +
                        "personnelUser, stores, loggedIn, postalCode, dateOfBirth, joinedDate" +
                        ", smsSendingAccepted, smsSendingAcceptedDate, gender, privacyPolicyAccepted, " +
                        "referralCode, registerPlate, secondRegisterPlate, registerPlateVerified, " +
                        "secondRegisterPlateVerified, ageLimitAccepted, updated, consentDocumentsAccepted)" +
                        " SELECT dbId, communityId, userToken, firstName, lastName, emailAddress, " +
                        "phoneNumber, termsOfServiceAccepted, termsOfServiceAcceptedDate, personnelUser" +
                        ", stores, loggedIn, postalCode, dateOfBirth, joinedDate, smsSendingAccepted, " +
                        "smsSendingAcceptedDate, gender, privacyPolicyAccepted, referralCode, registerPlate, " +
                        "secondRegisterPlate, registerPlateVerified, secondRegisterPlateVerified, " +
                        "ageLimitAccepted, updated, consentDocumentsAccepted FROM user")
                // Same drop-then-rename finish as 1 to 2, after which only the version 4 layout
                // remains under the name user.
                database.execSQL("DROP TABLE user")
                database.execSQL("ALTER TABLE new_user RENAME TO user")
            }
        }

        /**
         * Double-checked singleton. The null check is repeated inside the lock, so only one
         * thread builds the database.
         */
        fun getInstance(context: Context): UserDatabase {
            // This check runs without the lock, so calls after the first one return at once.
            if (instance == null) {
                synchronized(UserDatabase::class) {
                    // The return inside let leaves getInstance itself, because let and
                    // synchronized are both inline, so a second thread that waited on the lock
                    // returns the first thread's database.
                    instance?.let { return it }
                    // The builder gets the application context, so the database does not hold on
                    // to an Activity. All three migrations are registered, and Room chains them
                    // (for example 1 to 2 to 3 to 4) to reach version 4 from any older file.
                    val db = Room.databaseBuilder(
                        context.applicationContext,
                        UserDatabase::class.java,
                        "user_data.db"
                    ).addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addCallback(object : Callback() {
                            // Room calls onCreate only when it creates a new file. A file reached
                            // through the migrations skips it, so the preferences import runs once
                            // per fresh database.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                                // The import runs in a separate coroutine on Dispatchers.IO, so
                                // onCreate returns before any DAO call, and the save happens after
                                // the open that triggered it.
                                GlobalScope.launch {
                                    withContext(Dispatchers.IO) {
                                        // Get the default/only user from shared prefs and put it into database
                                        val preferences = AppPreferences.getInstance(context.applicationContext)
                                        // Fields not assigned below keep the values User() starts
                                        // with.
                                        val user = User()
                                        user.firstName = preferences
                                            .getStringOrNull(UserAttribute.FIRST_NAME.name)
                                        user.lastName = preferences
                                            .getStringOrNull(UserAttribute.LAST_NAME.name)
                                        user.phoneNumber = preferences
                                            .getStringOrNull(UserAttribute.PHONE_NUMBER.name)
                                        user.emailAddress = preferences
                                            .getStringOrNull(UserAttribute.EMAIL_ADDRESS.name)
                                        // Unlike the other fields, LOGGED_IN falls back to false,
                                        // and that value decides whether the user is saved at all.
                                        user.loggedIn = preferences
                                            .getBoolean(UserAttribute.LOGGED_IN.name, false)
                                        user.termsOfServiceAccepted = preferences
                                            .getBooleanOrNull(UserAttribute.TERMS_OF_SERVICE.name)
                                        user.communityId = preferences
                                            .getStringOrNull(UserAttribute.COMMUNITY_ID.name)
                                        user.userToken = preferences
                                            .getStringOrNull(UserAttribute.USER_TOKEN.name)
                                        user.personnelUser = preferences
                                            .getBooleanOrNull(UserAttribute.PERSONNEL_USER.name)

                                        // Only the store name is kept, wrapped in a single Store.
                                        // Without a STORE_NAME the stores field keeps its User()
                                        // value.
                                        val store = preferences
                                            .getStringOrNull(UserAttribute.STORE_NAME.name)
                                        if (store != null) {
                                            val userStore = Store()
                                            userStore.name = store
                                            user.stores = listOf(userStore)
                                        }
                                        user.postalCode = preferences
                                            .getStringOrNull(UserAttribute.POSTAL_CODE.name)
                                        var dateOfBirth = preferences
                                            .getStringOrNull(UserAttribute.DATE_OF_BIRTH.name)
                                        // When no full birth date is stored, the year is used
                                        // instead. A stored year of 1985 is passed as the text
                                        // 1985 to getFormattedBirthDateFromYear, and its result
                                        // becomes dateOfBirth.
                                        if (Strings.isNullOrEmpty(dateOfBirth)) {
                                            val yearOfBirth = preferences
                                                .getInteger(UserAttribute.YEAR_OF_BIRTH.name)
                                            // A year of 0 is treated as no year, so dateOfBirth
                                            // keeps what was read from preferences.
                                            if (yearOfBirth != 0) {
                                                dateOfBirth =
                                                    BirthDateValidator(context).getFormattedBirthDateFromYear(
                                                        yearOfBirth.toString()
                                                    )
                                            }
                                        }
                                        user.dateOfBirth = dateOfBirth
                                        // A new Date is the fallback, and Kotlin != compares dates
                                        // with equals, down to the millisecond. joinedDate is
                                        // therefore set only when getDate returns a value other
                                        // than this fallback.
                                        val defaultDate = Date()
                                        val joinedDate = preferences
                                            .getDate(UserAttribute.JOINED_DATE.name, defaultDate)
                                        if (joinedDate != defaultDate) {
                                            user.joinedDate = joinedDate
                                        }
                                        user.smsSendingAccepted = preferences
                                            .getBooleanOrNull(UserAttribute.SMS_MARKETING.name)
                                        user.emailSendingAccepted = preferences
                                            .getBooleanOrNull(UserAttribute.EMAIL_SENDING_ACCEPTED.name)

                                        user.gender = preferences
                                            .getStringOrNull(UserAttribute.GENDER.name)

                                        user.registerPlate = preferences
                                            .getStringOrNull(UserAttribute.REGISTER_PLATE.name)
                                        user.registerPlateVerified = preferences
                                            .getBooleanOrNull(UserAttribute.REGISTER_PLATE_VERIFIED.name)
                                        user.secondRegisterPlate = preferences
                                            .getStringOrNull(UserAttribute.SECOND_REGISTER_PLATE.name)
                                        user.secondRegisterPlateVerified = preferences
                                            .getBooleanOrNull(UserAttribute.SECOND_REGISTER_PLATE_VERIFIED.name)

                                        // Only a logged-in user is imported. Otherwise nothing is
                                        // saved and the preference keys stay in place.
                                        if (user.loggedIn) {
                                            // Remove items
                                            AppPreferences.getInstance(context.applicationContext)
                                                .remove(
                                                    listOf(
                                                        UserAttribute.FIRST_NAME.name,
                                                        UserAttribute.LAST_NAME.name,
                                                        UserAttribute.PHONE_NUMBER.name,
                                                        UserAttribute.EMAIL_ADDRESS.name,
                                                        UserAttribute.LOGGED_IN.name,
                                                        UserAttribute.TERMS_OF_SERVICE.name,
                                                        UserAttribute.COMMUNITY_ID.name,
                                                        UserAttribute.USER_TOKEN.name,
                                                        UserAttribute.PERSONNEL_USER.name,
                                                        UserAttribute.STORE_NAME.name,
                                                        UserAttribute.POSTAL_CODE.name,
                                                        UserAttribute.DATE_OF_BIRTH.name,
                                                        UserAttribute.YEAR_OF_BIRTH.name,
                                                        UserAttribute.JOINED_DATE.name,
                                                        UserAttribute.SMS_MARKETING.name,
                                                        UserAttribute.EMAIL_SENDING_ACCEPTED.name,
                                                        UserAttribute.GENDER.name,
                                                        UserAttribute.REGISTER_PLATE.name,
                                                        UserAttribute.REGISTER_PLATE_VERIFIED.name,
                                                        UserAttribute.SECOND_REGISTER_PLATE.name,
                                                        UserAttribute.SECOND_REGISTER_PLATE_VERIFIED.name,
                                                        UserAttribute.CONTENT_PREFERENCES.name,
                                                        UserAttribute.CHILDREN.name
                                                    )
                                                )

                                            // Saves through the shared instance, set before the
                                            // open was launched. If destroyInstance has cleared it
                                            // by then, the save is skipped.
                                            instance?.userDao()?.save(user)
                                        }
                                    }
                                }
                            }
                        }).build()
                    // Assigned before the open is launched, so the onCreate import finds it.
                    instance = db
                    // Opens the database right away so that onCreate runs
                    GlobalScope.launch {
                        // An empty transaction forces Room to open the file and run onCreate or
                        // the migrations. It runs on a GlobalScope coroutine, so getInstance
                        // returns before the open and the import finish.
                        db.runInTransaction(Runnable {})
                    }
                }
            }
            // Non-null here because either an earlier call or the block above set it.
            return instance!!
        }

        /**
         * Only clears the reference and does not close the database. The next getInstance builds a
         * new one.
         */
        fun destroyInstance() {
            instance = null
        }
    }
}
