/*
 * Lists the device categories; @JsonValue makes Jackson write each constant as its lowercase
 * value, so TABLET becomes "tablet", and toString returns the same text.
 */
package com.cyrarix.sdk.model;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonValue;

public enum DeviceType {
    PHONE("phone"),
    TABLET("tablet"),
    TV("tv"),
    WATCH("watch"),
    CAR("car"),
    UNKNOWN("unknown");

    @JsonValue
    public final String value;

    DeviceType(String name) {
        this.value = name;
    }

    @NonNull
    @Override
    public String toString() {
        return this.value;
    }
}
