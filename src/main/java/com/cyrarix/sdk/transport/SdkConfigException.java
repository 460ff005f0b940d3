package com.cyrarix.sdk.transport;

/**
 * A wrong SDK setting given to the builder.
 */
public class SdkConfigException extends RuntimeException {
    /**
     * Unchecked, so builder methods can report it without a throws clause.
     */
    public SdkConfigException(String message) {
        super(message);
    }
}
