/*
 * Wraps one private SharedPreferences file named "com.bratanor.app" with typed getters and
 * setters, keyed either by raw strings or by the Keys enum, whose name() becomes the key. Scalars
 * use the native preference types. Dates are stored as epoch-millisecond strings, Time values in
 * their toString form, and objects and lists as Gson JSON. Writes go through one shared editor and
 * are committed synchronously, while removals build a fresh editor and apply asynchronously. The
 * Gson-based readers delete the key when parsing fails, so a corrupt entry is dropped instead of
 * failing on every read.
 */
package com.bratanor.hyperinutils.old.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.util.Log;
import android.util.TimeFormatException;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * This class provides convenience methods for reading and writing data to the preferences which is beneficial because
 * this way we always reference the keys and preferences in one place.
 */

public class AppPreferences {

    // region - reserved keys
    public static final String SYSTEM_LANGUAGE = "system-language";
    public static final String SELECTED_LANGUAGE = "selected-language";
    // endregion

    public SharedPreferences preferences;
    /**
     * Every put method reuses this editor and commits at once, so no edit waits for a later call.
     */
    public SharedPreferences.Editor editor;
    public static AppPreferences instance;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("com.bratanor.app", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Creates one shared instance lazily from the first context passed; later calls ignore their
     * context and return the cached instance.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Fills defaultValue in place. It must be an ArrayInitialization, which receives the string
     * stored under key.name() (empty when absent) and is then returned itself. Any other type
     * yields null.
     */
    public <T> T getArray(Keys key, T defaultValue) {
        try {
            String jsonStr = getString(key);
            final ArrayInitialization resultArray = (ArrayInitialization)defaultValue;
            resultArray.initializeFromString(jsonStr);
            return defaultValue;
        }
        catch (ClassCastException exception){
            return null;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * contains() tells an absent key, returned as null, apart from a stored false.
     */
    public Boolean getBooleanOrNull(String key) {
        if(preferences.contains(key)) {
            return preferences.getBoolean(key, false);
        } else {
            return null;
        }
    }

    /**
     * Reads the epoch-millisecond string written by putDate, so "1500" becomes a Date 1.5 s after
     * the epoch. An absent key gives null, and a non-numeric string throws NumberFormatException.
     */
    public Date getDate(String key) {
        String dateString = preferences.getString(key, null);

        if (dateString != null) {
            return new Date(Long.parseLong(dateString));
        } else {
            return null;
        }
    }

    /**
     * Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
     */
    public int getInteger(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Expects a JSON array of objects, as putList writes. Each element is turned back into a
     * string and handed to Gson as type. On any failure the key is deleted, but items parsed
     * before the bad one are still returned, so [{...}, 5] yields a one-item list.
     */
    public <T> List<T> getList(Class<T> type, String key) {
        Gson gson = new Gson();
        String jsonStr = preferences.getString(key, "");
        List<T> itemList = Lists.newArrayList();
        if (!Strings.isNullOrEmpty(jsonStr)) {
            try {
                JSONArray jsonArr = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArr.length(); i++) {
                    T itemInstance = gson.fromJson(jsonArr.getJSONObject(i).toString(), type);
                    itemList.add(itemInstance);
                }
            } catch (Exception e) {
                editor.remove(key);
                editor.commit();
            }
        }

        return itemList;
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    /**
     * Unlike getTime, this never returns null: a missing or unparseable value yields a freshly
     * constructed Time.
     */
    public Time getNullSafeTime(String key) {
        String jsonStr = preferences.getString(key, null);
        Time time = new Time();
        try {
            if (jsonStr != null) {
                time.parse(jsonStr);
            }
        } catch (TimeFormatException e) {
        }
        return time;
    }

    /**
     * type needs an accessible no-argument constructor, otherwise null is returned. That new
     * instance is the result when the key is absent or empty. It is also the result when the JSON
     * is malformed, in which case the key is deleted as well.
     */
    public <T> T getObject(Class<T> type, String key) {
        T instance = null;
        try {
            instance = type.newInstance();
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        String jsonStr = preferences.getString(key, "");
        if (!Strings.isNullOrEmpty(jsonStr)) {
            try {
                instance = gson.fromJson(jsonStr, type);
            } catch (JsonSyntaxException e) {
                editor.remove(key);
                editor.commit();
            }
        }
        return instance;
    }

    /**
     * Parses like getObject, but returns null instead of a default instance when the value is
     * absent, empty or malformed.
     */
    public <T> T getObjectOrNull(Class<T> typeClass, String key) {
        Gson gson = new Gson();
        String jsonString = preferences.getString(key, null);
        if (!Strings.isNullOrEmpty(jsonString)) {
            try {
                return gson.fromJson(jsonString, typeClass);
            } catch (JsonSyntaxException e) {
                editor.remove(key);
                editor.commit();
            }
        }
        return null;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String getStringOrNull(String key) {
        return getString(key, null);
    }

    /**
     * Returns null only when the key is absent; a stored string that fails to parse still yields
     * the unfilled Time.
     */
    public Time getTime(String key) {
        String timeString = preferences.getString(key, null);
        if (timeString != null) {
            Time time = new Time();
            try {
                time.parse(timeString);
            } catch (TimeFormatException e) {
            }
            return time;
        }
        return null;
    }

    public boolean hasKey(String key){
        return preferences.contains(key);
    }

    /**
     * Stores value.toString() as a plain string; a null value writes nothing and leaves any old
     * entry in place.
     */
    public void putArray(String key, Object value) {
        if (value != null) {
            putString(key, value.toString());
        }
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putDate(String key, Date value) {
        if (key != null && value != null) {
            String dateString = Long.toString(value.getTime());
            editor.putString(key, dateString);
            editor.commit();
        }
    }

    public void putInteger(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Gson writes the whole list as one JSON array, which is the form getList reads back.
     */
    public <T> void putList(List<T> value, String key) {
        putObject(value, key);
    }

    /**
     * Stores the same millisecond form as putDate, but without the null checks, so a null value
     * throws.
     */
    public void putLocalizedDate(String key, Date value) {
        String dateString = Long.toString(value.getTime());
        editor.putString(key, dateString);
        editor.commit();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public  <T> void putObject(T object, String key) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);
        editor.putString(key, jsonStr);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putTime(String key, Time time) {
        if (key != null && time != null) {
            String timeString = time.toString();
            editor.putString(key, timeString);
            editor.commit();
        }
    }

    /**
     * Uses its own editor and apply(), so the removal is written asynchronously and apart from the
     * shared editor's commits.
     */
    public void remove(List<String> keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    // region - Key based methods

    public enum Keys {

        /**
         * Each constant is stored under its name(), so renaming a constant leaves existing values
         * under the old key.
         */
        REGISTER_VIEW_SHOWN,
        VERIFICATION_SENT_DATE,
        PARKING_BENEFIT_ENDS,
        EAT_AND_COLLECT_TOKEN,
        GPS_NOTIFICATION_NEEDED,
        LAST_NUMBER_TO_RECEIVE_PHONE_CHANGE_CODE,
        SHOW_INSTRUCTIONS,
        CHINESE_STROKES_MAP,
        DEVICE_TOKEN,
        ;
    }

    public void removeKeys(List<Keys> keys){
        SharedPreferences.Editor editor = preferences.edit();
        for (Keys key : keys) {
            editor.remove(key.name());
        }
        editor.apply();
    }

    public boolean getBoolean(Keys key, boolean defaultValue) {
        return preferences.getBoolean(key.name(), defaultValue);
    }

    public int getInteger(Keys key) {
        return preferences.getInt(key.name(), 0);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getStringOrNull(Keys key) {
        return getStringOrNull(key.name());
    }

    /**
     * defaultValue must be non-null. Its millisecond string is the fallback, so a missing key
     * yields a copy of it. A non-numeric stored string is logged and also replaced by a copy of
     * the default.
     */
    public Date getDate(String key, Date defaultValue) {
        String defaultString = String.valueOf(defaultValue.getTime());
        String dateString = preferences.getString(key, defaultString);
        Date date = new Date();
        try {
            date.setTime(Long.valueOf(dateString));
        } catch (NumberFormatException e) {
            Log.e("Error", "Error while parsing shared preferences date " + date);
            e.printStackTrace();
            date = new Date(defaultValue.getTime());
        }
        return date;
    }

    public String getString(Keys key) {
        return getString(key.name());
    }

    public void putBoolean(Keys key, boolean value) {
        editor.putBoolean(key.name(), value);
        editor.commit();
    }

    public void putDate(Keys key, Date value) {
        if (key != null && value != null) {
            String dateString = Long.toString(value.getTime());
            editor.putString(key.name(), dateString);
            editor.commit();
        }
    }

    public void remove(String key){
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public Date getDate(Keys key, Date defaultValue) {
        return getDate(key.name(), defaultValue);

    }

    // endregion
}
