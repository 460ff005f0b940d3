/*
 * Storage that discards writes and ignores reads and clears. Its methods never invoke the
 * callback, so callers get no result.
 */
package com.cyrarix.sdk.filecache;

import androidx.annotation.NonNull;

public class NoOpCacheStorage implements CacheStorage {
    @Override
    public void write(@NonNull String id, @NonNull byte[] data, @NonNull Callback2<String> callback2) {
    }

    @Override
    public void read(@NonNull String id, @NonNull Callback2<byte[]> callback2) {
    }

    @Override
    public void clear(@NonNull Callback2<Void> callback2) {
    }
}
