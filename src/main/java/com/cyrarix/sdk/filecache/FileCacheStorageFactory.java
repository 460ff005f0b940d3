/*
 * Creates a new FileCacheStorage for each subdirectory name, all sharing the given Context; each
 * instance has its own executor.
 */
package com.cyrarix.sdk.filecache;

import android.content.Context;

import androidx.annotation.NonNull;

public final class FileCacheStorageFactory implements CacheStrategy {

    public final Context context;

    public FileCacheStorageFactory(@NonNull final Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public CacheStorage storageFor(@NonNull String subdirectory) {
        return new FileCacheStorage(context, subdirectory);
    }
}
