package com.cyrarix.sdk.monitors.file.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Sizes of files and, recursively, folders.
 */
public interface FileApi {
    long getSize(@NonNull File file);

    /**
     * The nullable variant: callers must handle a null size.
     */
    @Nullable
    Long getSizeOrNull(@NonNull File file);
}
