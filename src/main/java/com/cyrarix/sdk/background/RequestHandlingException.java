package com.cyrarix.sdk.background;

/**
 * Thrown by a request handler; the router answers the request with its message as the error.
 */
public class RequestHandlingException extends Exception {
    /**
     * The message is sent back, so it must make sense to the requester.
     */
    public RequestHandlingException(String message) {
        super(message);
    }
}
