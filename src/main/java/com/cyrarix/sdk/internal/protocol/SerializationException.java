package com.cyrarix.sdk.internal.protocol;

/**
 * Raised when a message cannot be turned into a packet or back.
 */
public class SerializationException extends Exception {
    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(Throwable cause) {
        super(cause);
    }
}
