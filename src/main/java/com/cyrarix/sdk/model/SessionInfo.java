package com.cyrarix.sdk.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A started session: its id, the token that resumes it, its web page and its socket address.
 */
public final class SessionInfo {
    public final int sessionId;
    public final String token;
    public final String sessionUrl;
    public final String socketUrl;

    /**
     * Parsing fails when sessionId, token or socketUrl is absent; sessionUrl may be missing and is
     * then null.
     */
    @JsonCreator
    public SessionInfo(@JsonProperty(value = "sessionId", required = true) int sessionId,
                       @JsonProperty(value = "token", required = true) String token,
                       @JsonProperty("sessionUrl") String sessionUrl,
                       @JsonProperty(value = "socketUrl", required = true) String socketUrl) {
        this.sessionId = sessionId;
        this.token = token;
        this.sessionUrl = sessionUrl;
        this.socketUrl = socketUrl;
    }
}
