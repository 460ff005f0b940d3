/*
 * Hands out a fresh NoOpCacheStorage for any subdirectory, so nothing is ever cached.
 */
package com.cyrarix.sdk.filecache;

import androidx.annotation.NonNull;

public class NoOpCacheStorageFactory implements CacheStrategy {
    @NonNull
    @Override
    public CacheStorage storageFor(@NonNull String subdirectory) {
        return new NoOpCacheStorage();
    }
}
