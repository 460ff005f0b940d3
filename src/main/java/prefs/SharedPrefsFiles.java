package prefs;

import android.content.Context;
import android.os.Build;

import java.io.File;

public final class SharedPrefsFiles {
    /**
     * Deletes a preference file of the app; false when there was none or it could not be deleted.
     */
    public static boolean delete(Context context, File prefsDir, String fileName) {
        File file = new File(prefsDir, fileName + ".xml");
        if (!file.exists()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.deleteSharedPreferences(fileName);
        }
        // Before API 24 there is no platform delete; clearing first empties the cached instance,
        // which deleting the file alone would leave filled.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit();
        return file.delete();
    }
}
