package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSource;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceObserver;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Shows just the named preference files; as the set is fixed, there are no files to watch for.
 */
public final class OnlyPreferencesSource implements SharedPreferencesSource {
    public final Context context;
    public final Set<String> fileNames;

    public OnlyPreferencesSource(Context context, Set<String> fileNames) {
        this.context = context;
        this.fileNames = fileNames;
    }

    @NonNull
    @Override
    public Map<String, SharedPreferences> provideApplicationSharedPreferences() {
        Map<String, SharedPreferences> preferences = new LinkedHashMap<>();
        for (String name : fileNames) {
            preferences.put(name, context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
        // A new map on every call, in the iteration order of the given set; callers cannot change
        // it.
        return Collections.unmodifiableMap(preferences);
    }

    @NonNull
    @Override
    public SharedPreferencesSourceObserver createSharedPreferencesSourceObserver() {
        return new SharedPreferencesSourceObserver() {
            // Watching does nothing, as only the named files are ever shown.
            @Override
            public void startWatching() {
            }

            @Override
            public void stopWatching() {
            }
        };
    }

    @Override
    public boolean deleteSharedPreferences(String fileName) {
        // A file outside the set is refused with false, so only files this source shows can be
        // deleted. The platform keeps preference files in shared_prefs under the data directory.
        return fileNames.contains(fileName)
                && SharedPrefsFiles.delete(context, new File(context.getApplicationInfo().dataDir, "shared_prefs"), fileName);
    }
}
