package com.cyrarix.sdk.filecache;

import androidx.annotation.NonNull;

/**
 * Gives each monitor its cache storage, by monitor id.
 */
public interface CacheStrategy {
    @NonNull
    CacheStorage storageFor(@NonNull String subdirectory);
}
