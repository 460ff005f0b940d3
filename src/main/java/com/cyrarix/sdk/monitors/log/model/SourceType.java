/*
 * The two origins a LogEvent can record for its entry.
 */
package com.cyrarix.sdk.monitors.log.model;

public enum SourceType {
    SYSTEM,
    USER,
}
