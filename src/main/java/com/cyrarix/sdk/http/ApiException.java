package com.cyrarix.sdk.http;

import com.cyrarix.sdk.model.ErrorResponse;

/**
 * The server refused the request; the reason is its error code.
 */
public class ApiException extends Exception {
    public final ErrorResponse.ErrorCode reason;

    public ApiException(ErrorResponse.ErrorCode reason) {
        // A null reason gives the message "null" through String.valueOf.
        super(String.valueOf(reason));
        this.reason = reason;
    }
}
