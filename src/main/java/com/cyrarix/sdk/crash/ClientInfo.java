package com.cyrarix.sdk.crash;

import com.cyrarix.sdk.ConnectionState;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson uses the JsonProperty names, so renaming the fields leaves the JSON unchanged.
 */
public final class ClientInfo {
    @JsonProperty("version") public final String version;
    @JsonProperty("host") public final String host;
    @JsonProperty("apiKey") public final String apiKey;
    @JsonProperty("state") public final ConnectionState state;
    /**
     * An int, so it is written as a JSON number.
     */
    @JsonProperty("sessionId") public final int sessionId;

    public ClientInfo(String version, String host, String apiKey, ConnectionState state, int sessionId) {
        this.version = version;
        this.host = host;
        this.apiKey = apiKey;
        this.state = state;
        this.sessionId = sessionId;
    }
}
