package com.cyrarix.sdk.monitors.sharedprefs;

import android.content.SharedPreferences;

import com.cyrarix.sdk.monitors.sharedprefs.model.Preference;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceFile;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceType;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Internal class, that maps {@link SharedPreferences} objects to {@link PreferenceFile}
 */
public final class SharedPreferencesMapper {
    public final SharedPreferencesMonitor.Filter filter;

    public SharedPreferencesMapper(SharedPreferencesMonitor.Filter filter) {
        this.filter = filter;
    }

    /**
     * SharedPreferences stores only these five types and Set<String>, so anything else, null
     * included, is labelled STRING_SET.
     */
    public static PreferenceValue toPreferenceValue(Object value) {
        PreferenceType type;
        if (value instanceof String) {
            type = PreferenceType.STRING;
        } else if (value instanceof Boolean) {
            type = PreferenceType.BOOLEAN;
        } else if (value instanceof Long) {
            type = PreferenceType.LONG;
        } else if (value instanceof Integer) {
            type = PreferenceType.INTEGER;
        } else if (value instanceof Float) {
            type = PreferenceType.FLOAT;
        } else {
            type = PreferenceType.STRING_SET;
        }
        return new PreferenceValue(value, type);
    }

    /**
     * Builds one PreferenceFile per entry, in the map's iteration order. Key order within a file
     * is unspecified, since values pass through a HashMap.
     */
    public List<PreferenceFile> toPreferenceModels(Map<String, SharedPreferences> sharedPrefsMap) {
        LinkedList<PreferenceFile> models = new LinkedList<>();

        for (Map.Entry<String, SharedPreferences> entry : sharedPrefsMap.entrySet()) {
            SharedPreferences sharedPreferences = entry.getValue();
            Map<String, PreferenceValue> prefs = new HashMap<>();
            for (Map.Entry<String, ?> prefByKey : sharedPreferences.getAll().entrySet()) {
                prefs.put(prefByKey.getKey(), toPreferenceValue(prefByKey.getValue()));
            }
            // The filter receives a new map built for this call, so changing it leaves the
            // preferences untouched.
            Map<String, PreferenceValue> filtered = filter.filter(entry.getKey(), prefs);

            LinkedList<Preference> values = new LinkedList<>();
            for (Map.Entry<String, PreferenceValue> filteredEntry : filtered.entrySet()) {
                values.add(new Preference(filteredEntry.getKey(), filteredEntry.getValue()));
            }
            PreferenceFile model = new PreferenceFile(entry.getKey(), values);
            models.add(model);
        }
        return models;
    }
}
