package com.cyrarix.sdk.metadata;

import java.util.Map;

/**
 * Supplies metadata as key-value pairs, keys and values both strings.
 */
public interface MetadataStorage {
    Map<String, String> getMetadata();
}
