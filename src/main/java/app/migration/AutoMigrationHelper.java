/*
 * Gives Room auto-migration specs a static callback that receives the spec and the open database.
 */
package app.migration;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationHelper {

    // Default post-migration hook: does nothing.
    public static void migrate(AutoMigrationSpec spec, SupportSQLiteDatabase database) {
    }
}
