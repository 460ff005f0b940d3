/*
 * Converts a map of multi-valued HTTP headers into a map of single strings, joining each key's
 * values with a semicolon and a space.
 */
package com.cyrarix.sdk.monitors.http.headers;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderUtils {

    /**
     * Method handles multi value headers as separate values.
     * Example of {@param headers}: ["headerKey": ["first", "second"]]
     * should receive a header:  ["headerKey": "first; second"].
     */
    public static Map<String, String> flattenHeaders(@NonNull final Map<String, List<String>> headers) {
        final Map<String, String> flatMap = new HashMap<>();
        if (!headers.isEmpty()) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                final StringBuilder valuesBuilder = new StringBuilder();
                final int valuesSize = header.getValue().size();
                for (String value : header.getValue()) {
                    valuesBuilder.append(value).append("; ");
                }
                String values = valuesBuilder.toString();
                // An empty list leaves the builder empty, so the trim is skipped and the key maps
                // to an empty string. For ["first", "second"] the built text "first; second; "
                // loses its last two characters and becomes "first; second".
                if (valuesSize > 0) {
                    values = values.substring(0, values.length() - 2);
                }
                flatMap.put(header.getKey(), values);
            }
        }
        return flatMap;
    }

}
