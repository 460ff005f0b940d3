package com.cyrarix.sdk.monitors.file.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * Reads the entry of one file and the entries of a folder's children.
 */
public interface FileTree {
    @NonNull
    FileInfo info(@NonNull File file);

    /**
     * dir is expected to be a folder, and the result is never null.
     */
    @NonNull
    List<FileInfo> list(@NonNull File dir);
}
