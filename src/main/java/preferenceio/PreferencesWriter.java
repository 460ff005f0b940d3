package preferenceio;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Stores a value under the type it names, converting the JSON form (numbers, strings, lists).
 */
public final class PreferencesWriter {
    public final Context context;

    public PreferencesWriter(Context context) {
        this.context = context;
    }

    public void write(String fileName, String key, PreferenceValue value) throws PreferenceWriteException {
        // A null value field is allowed; only the wrapper and its type are required.
        if (fileName == null || key == null || value == null || value.type == null) {
            throw new PreferenceWriteException("File name, key, value and type are required");
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        Object raw = value.value;
        try {
            switch (value.type) {
                case STRING:
                    // A null string is stored as null, which removes the key on commit.
                    editor.putString(key, raw == null ? null : String.valueOf(raw));
                    break;
                case BOOLEAN:
                    // This never fails: any text but "true", in any case, stores false, and so
                    // does null.
                    editor.putBoolean(key, raw instanceof Boolean ? (Boolean) raw : Boolean.parseBoolean(String.valueOf(raw)));
                    break;
                case LONG:
                    // A JSON number with a fraction is cut toward zero, so 2.9 becomes 2; text
                    // must be a whole number or it throws.
                    editor.putLong(key, raw instanceof Number ? ((Number) raw).longValue() : Long.parseLong(String.valueOf(raw)));
                    break;
                case INTEGER:
                    editor.putInt(key, raw instanceof Number ? ((Number) raw).intValue() : Integer.parseInt(String.valueOf(raw)));
                    break;
                case FLOAT:
                    editor.putFloat(key, raw instanceof Number ? ((Number) raw).floatValue() : Float.parseFloat(String.valueOf(raw)));
                    break;
                case STRING_SET:
                    // Anything but a collection, null included, stores an empty set; items become
                    // text, so a null item becomes "null".
                    Set<String> set = new HashSet<>();
                    if (raw instanceof Collection) {
                        for (Object item : (Collection<?>) raw) {
                            set.add(String.valueOf(item));
                        }
                    }
                    editor.putStringSet(key, set);
                    break;
            }
        } catch (NumberFormatException e) {
            // The editor is dropped uncommitted, so a bad value leaves the file unchanged.
            throw new PreferenceWriteException("Value " + raw + " is not a " + value.type);
        }
        // commit, not apply, so the caller learns of a failed write; it blocks until the file is
        // written.
        if (!editor.commit()) {
            throw new PreferenceWriteException("Preferences " + fileName + " could not be written");
        }
    }
}
