package com.cyrarix.sdk.metadata;

/**
 * Checked failure for metadata handling; wraps a message or a cause.
 */
public class MetadataException extends Exception {
    public MetadataException(String message) {
        super(message);
    }

    public MetadataException(Throwable cause) {
        super(cause);
    }
}
