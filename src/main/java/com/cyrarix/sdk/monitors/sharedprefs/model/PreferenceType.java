package com.cyrarix.sdk.monitors.sharedprefs.model;

/**
 * LONG and INTEGER are separate, as SharedPreferences stores them apart.
 */
public enum PreferenceType {
    STRING,
    BOOLEAN,
    LONG,
    INTEGER,
    FLOAT,
    STRING_SET
}
