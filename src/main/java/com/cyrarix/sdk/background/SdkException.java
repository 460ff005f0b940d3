package com.cyrarix.sdk.background;

/**
 * A RequestHandlingException, so the router also answers with its message.
 */
public class SdkException extends RequestHandlingException {
    public SdkException(String message) {
        super(message);
    }
}
