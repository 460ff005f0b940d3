package com.cyrarix.sdk.monitors.file.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.file.model.FileEntryResponse;

import java.io.File;
import java.util.Date;

/**
 * Immutable snapshot of a file's metadata; the with* methods return copies with one field changed.
 */
public class FileInfo {

    @NonNull
    public final File file;

    @Nullable
    public final Date lastModified;

    @Nullable
    public final Date lastAccessed;

    /**
     * Null when the size is unknown, e.g. when the calculation failed.
     */
    @Nullable
    public final Long size;

    @Nullable
    public final String mode;

    /**
     * When null, toMessage falls back to the file's own name.
     */
    @Nullable
    public final String name;

    public FileInfo(@NonNull File file,
                    @Nullable Date lastModified,
                    @Nullable Date lastAccessed,
                    @Nullable Long size,
                    @Nullable String mode,
                    @Nullable String name) {
        this.file = file;
        this.lastModified = lastModified;
        this.lastAccessed = lastAccessed;
        this.size = size;
        this.mode = mode;
        this.name = name;
    }

    public FileInfo withLastModified(@Nullable Date time) {
        return new FileInfo(file, time, lastAccessed, size, mode, name);
    }

    public FileInfo withMode(@Nullable String mode) {
        return new FileInfo(file, lastModified, lastAccessed, size, mode, name);
    }

    public FileInfo withName(@Nullable String name) {
        return new FileInfo(file, lastModified, lastAccessed, size, mode, name);
    }

    public FileInfo withSize(@Nullable Long size) {
        return new FileInfo(file, lastModified, lastAccessed, size, mode, name);
    }

    /**
     * Directory flag and path are read from the file system at call time, not stored.
     */
    public FileEntryResponse toMessage() {
        return new FileEntryResponse(
                file.isDirectory(),
                name != null ? name : file.getName(),
                file.getPath(),
                lastModified,
                lastAccessed,
                size,
                mode
        );
    }
}
