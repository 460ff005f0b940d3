package com.cyrarix.sdk.monitors.log.model;

/**
 * Declared from least to most severe, so ordinal order follows severity.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT
}
