package com.cyrarix.sdk.monitors.sharedprefs.source;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * The preference files the monitor shows, by name.
 */
public interface SharedPreferencesSource {
    @NonNull
    Map<String, SharedPreferences> provideApplicationSharedPreferences();

    @NonNull
    SharedPreferencesSourceObserver createSharedPreferencesSourceObserver();

    /**
     * Returns true only if the named file was deleted.
     */
    boolean deleteSharedPreferences(String fileName);
}
