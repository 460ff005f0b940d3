package com.bravirex.android.common;

/**
 * A required bravirex_* setting is missing.
 */
public class IllegalSettingsException extends Exception {

    /**
     * This is a checked exception, so callers reading settings must catch or declare it.
     */
    public IllegalSettingsException(String message) {
        super(message);
    }

    public IllegalSettingsException(String message, Throwable cause) {
        super(message, cause);
    }
}
