package com.cyrarix.sdk.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StringSanitizer {
    /**
     * Null becomes "", control characters are dropped and the ends trimmed.
     */
    @NonNull
    public static String sanitize(@Nullable String value) {
        if (value == null) {
            return "";
        }
        // \p{Cntrl} covers characters 0 to 31 and 127 only. For example, "a\tb " gives "ab".
        return value.replaceAll("\\p{Cntrl}", "").trim();
    }
}
