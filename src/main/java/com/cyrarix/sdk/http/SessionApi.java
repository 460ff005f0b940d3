package com.cyrarix.sdk.http;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.model.SessionInfo;

import java.net.ConnectException;

/**
 * Throws ConnectException when the server is not reached and ApiException when it refuses.
 */
public interface SessionApi {
    /**
     * @param token the previous session's connection token, or null for a new session
     */
    SessionInfo startSession(@Nullable String token) throws ConnectException, ApiException;
}
