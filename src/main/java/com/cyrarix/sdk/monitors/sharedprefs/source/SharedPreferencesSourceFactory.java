/*
 * Builds a preference source for a given Context under one of three rules: every file, every file
 * except the named ones, or only the named ones. Each factory keeps its name list and makes a new
 * source, with a new name set, on each create call.
 */
package com.cyrarix.sdk.monitors.sharedprefs.source;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import prefs.OnlyPreferencesSource;

public abstract class SharedPreferencesSourceFactory {

    public abstract SharedPreferencesSource create(@NonNull Context context);

    public static SharedPreferencesSourceFactory all() {
        return new SharedPreferencesSourceFactory() {
            @Override
            public SharedPreferencesSource create(@NonNull Context context) {
                return new FileSystemPreferencesSource(context, Collections.emptySet());
            }
        };
    }

    /**
     * The varargs array is held rather than copied, so changes made to a passed array before a
     * later create call show up in that call's source.
     */
    public static SharedPreferencesSourceFactory excludeFiles(@NonNull final String... fileNames) {
        return new SharedPreferencesSourceFactory() {
            @Override
            public SharedPreferencesSource create(@NonNull Context context) {
                return new FileSystemPreferencesSource(context, toSet(fileNames));
            }
        };
    }

    public static SharedPreferencesSourceFactory only(@NonNull final String... fileNames) {
        return new SharedPreferencesSourceFactory() {
            @Override
            public SharedPreferencesSource create(@NonNull Context context) {
                return new OnlyPreferencesSource(context, toSet(fileNames));
            }
        };
    }

    /**
     * Drops null and empty names and merges duplicates into a read-only set. For example, {"a",
     * "", null, "a"} becomes {"a"}, and an empty array gives an empty set.
     */
    public static Set toSet(String[] preferenceFileNames) {
        HashSet<String> set = new HashSet<>();

        for (String fileName : preferenceFileNames) {
            if (fileName != null && fileName.length() > 0) {
                set.add(fileName);
            }
        }

        return Collections.unmodifiableSet(set);
    }
}
