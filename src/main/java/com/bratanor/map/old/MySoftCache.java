package com.bratanor.map.old;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps by key, held by soft references so that the system may take them back when memory runs
 * low; a key whose bitmap was taken back reads as missing.
 */
public class MySoftCache {

    private final Map<String, SoftReference<Bitmap>> cache = new HashMap<>();

    /**
     * Both methods lock on this, so threads share one map.
     */
    public synchronized Bitmap get(String key) {
        SoftReference<Bitmap> reference = cache.get(key);
        // A cleared reference reads as null, the same as a key never put.
        return reference != null ? reference.get() : null;
    }

    public synchronized void put(String key, Bitmap bitmap) {
        // Putting a key again replaces the earlier reference.
        cache.put(key, new SoftReference<>(bitmap));
    }
}
