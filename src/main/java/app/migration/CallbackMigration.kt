/*
 * Wraps a lambda as a Room Migration, so a version-to-version schema step is supplied as a
 * function.
 */
package app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CallbackMigration(
    startVersion: Int,
    endVersion: Int,
    migrateCallback: (db: SupportSQLiteDatabase) -> Unit
) : Migration(startVersion, endVersion) {

    @JvmField
    val migrateCallback: (db: SupportSQLiteDatabase) -> Unit = migrateCallback

    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs the callback on Room's database handle.
        migrateCallback(database)
    }

}
