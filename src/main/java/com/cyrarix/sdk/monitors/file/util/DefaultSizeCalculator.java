package com.cyrarix.sdk.monitors.file.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Recursive size calculator built on java.io.File only.
 */
public class DefaultSizeCalculator implements FileApi {
    @Nullable
    @Override
    public Long getSizeOrNull(@NonNull File file) {
        try {
            return getSize(file);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getSize(@NonNull File file) {
        // Links count as 0 so the walk never follows a link out of the tree or into a cycle.
        if (SymlinkChecker.isSymbolicLink(file)) {
            return 0;
        }

        if (!file.exists()) {
            return 0;
        }

        long length = 0;
        if (file.isFile()) {
            length += file.length();
        } else {
            File[] content = file.listFiles();
            // listFiles returns null on I/O error or missing permission; such a directory counts
            // as 0.
            if (content == null) {
                return 0;
            }

            for (File child : content) {
                // Sums are long, so totals above 2 GB do not overflow.
                length += getSize(child);
            }
        }

        return length;
    }
}
