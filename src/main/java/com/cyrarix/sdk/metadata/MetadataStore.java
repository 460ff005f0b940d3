/*
 * Holds session metadata as a string map guarded by the instance lock. On each change it queues a
 * MetadataChangeTask on the executor with this store, so the follow-up work runs off the calling
 * thread.
 */
package com.cyrarix.sdk.metadata;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.background.AppConfig;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import sync.MetadataChangeTask;

public class MetadataStore implements MetadataStorage {

    public final Map<String, String> metadata;
    public final Executor executor;
    public final SessionMetadataClient metadataClient;
    public final AppConfig config;

    public MetadataStore(@NonNull Map<String, String> metadata,
                         @NonNull Executor executor,
                         @NonNull SessionMetadataClient metadataClient,
                         @NonNull AppConfig config) {
        this.metadata = metadata;
        this.executor = executor;
        this.metadataClient = metadataClient;
        this.config = config;
    }

    @Override
    @NonNull
    public synchronized Map<String, String> getMetadata() {
        // The result is a read-only view over the live map, not a copy, so later put or remove
        // calls show through it.
        return Collections.unmodifiableMap(metadata);
    }

    public synchronized void put(@NonNull String key, @NonNull String value) {
        metadata.put(key, value);
        executor.execute(new MetadataChangeTask(this));
    }

    public synchronized void remove(@NonNull String key) {
        metadata.remove(key);
        // Like put, this queues a task on every call, even when the key was absent and nothing
        // changed.
        executor.execute(new MetadataChangeTask(this));
    }

}
