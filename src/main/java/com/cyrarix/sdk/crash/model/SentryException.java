package com.cyrarix.sdk.crash.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The throwable and its causes, innermost first as the reporting format expects, each with its
 * frames, oldest call first.
 */
public final class SentryException {
    @JsonProperty("values")
    public final List<Map<String, Object>> values = new ArrayList<>();

    public SentryException(Throwable throwable) {
        // At most ten throwables are reported. The limit also ends a cause chain that loops back
        // on itself.
        for (Throwable t = throwable; t != null && values.size() < 10; t = t.getCause()) {
            List<Map<String, Object>> frames = new ArrayList<>();
            for (StackTraceElement element : t.getStackTrace()) {
                Map<String, Object> frame = new TreeMap<>();
                frame.put("module", element.getClassName());
                frame.put("function", element.getMethodName());
                frame.put("filename", element.getFileName());
                frame.put("lineno", element.getLineNumber());
                frames.add(frame);
            }
            // getStackTrace lists the newest call first; reversing it puts the oldest first.
            Collections.reverse(frames);
            Map<String, Object> value = new TreeMap<>();
            value.put("type", t.getClass().getSimpleName());
            value.put("module", t.getClass().getPackage() != null ? t.getClass().getPackage().getName() : null);
            value.put("value", t.getMessage());
            value.put("stacktrace", Collections.singletonMap("frames", frames));
            // Inserting at 0 puts the innermost cause first and the thrown throwable last.
            values.add(0, value);
        }
    }
}
