/*
 * Decides whether a throwable should be reported by walking it and its cause chain, returning true
 * as soon as any stack frame's class name starts with the configured prefix.
 */
package com.cyrarix.sdk.crash;

import java.util.HashSet;
import java.util.Set;

public class DefaultCrashFilter implements CrashFilter {

    public final String packagePrefix;

    public DefaultCrashFilter() {
        this("com.cyrarix.sdk");
    }

    public DefaultCrashFilter(String prefix) {
        packagePrefix = prefix;
    }

    @Override
    public boolean shouldReport(Throwable throwable) {
        Set<Throwable> visited = new HashSet<>();
        Throwable current = throwable;
        // visited.add returns false for a throwable already seen, so a cause chain that loops back
        // ends the walk instead of spinning forever.
        while (current != null && visited.add(current)) {
            for (StackTraceElement element : current.getStackTrace()) {
                if (element.getClassName().startsWith(packagePrefix)) {
                    return true;
                }
            }
            current = current.getCause();
        }
        return false;
    }
}
