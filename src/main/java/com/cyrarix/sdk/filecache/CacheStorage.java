/*
 * Asynchronous byte storage keyed by id. Results and failures arrive through Callback2, never as
 * return values or thrown exceptions.
 */
package com.cyrarix.sdk.filecache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CacheStorage {
    interface Callback2<T> {
        void onSuccess(@Nullable T result);
        void onError(@NonNull CacheException e);
    }

    void write(@NonNull final String id, @NonNull final byte[] data, @NonNull final Callback2<String> callback2);
    void read(@NonNull final String id, @NonNull final Callback2<byte[]> callback2);
    void clear(@NonNull final Callback2<Void> callback2);
}
