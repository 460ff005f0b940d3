/*
 * Carries the body sent to start a session, serialized by Jackson under the names given in each
 * @JsonProperty. It bundles the API key, app info, per-monitor enable flags, metadata, development
 * stack and protocol version. It also holds two optional values: an existing connection token and
 * the SDK public key.
 */
package com.cyrarix.sdk.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class StartSessionRequest {

    @JsonProperty("apiKey") public final String apiKey;
    @JsonProperty("appInfo") public final ClientInfo appInfo;
    /**
     * Unlike the other fields, this one is not final, may be reassigned after construction, and
     * may be null.
     */
    @SuppressWarnings("CanBeFinal")
    @Nullable
    @JsonProperty("presentConnectionToken") public String presentConnectionToken;
    @JsonProperty("monitors") public final List<MonitorInfo> monitors;
    @JsonProperty("metadata") public final Map<String, String> metadata;
    @JsonProperty("developmentStack") public final String developmentStack;
    @JsonProperty("protocolVersion") public final Integer protocolVersion;
    /**
     * Jackson writes a byte array as a Base64 string by default, and null is allowed here.
     */
    @JsonProperty("sdkPublicKey") public final @Nullable byte[] sdkPublicKey;

    /**
     * Arguments come in a different order from the fields: the two nullable values, connection
     * token and public key, directly follow the API key.
     */
    public StartSessionRequest(
        @NonNull String apiKey,
        @Nullable String presentConnectionToken,
        @Nullable byte[] sdkPublicKey,
        @NonNull ClientInfo appInfo,
        @NonNull List<MonitorInfo> monitors,
        @NonNull Map<String, String> metadata,
        @NonNull String developmentStack,
        @NonNull Integer protocolVersion
    ) {
        this.apiKey = apiKey;
        this.presentConnectionToken = presentConnectionToken;
        this.sdkPublicKey = sdkPublicKey;
        this.appInfo = appInfo;
        this.monitors = monitors;
        this.metadata = metadata;
        this.developmentStack = developmentStack;
        this.protocolVersion = protocolVersion;
    }

    @Override
    public String toString() {
        // The public key is left out of this text, while the API key is included as is.
        return "StartSessionRequest{" +
            "apiKey='" + apiKey + '\'' +
            ", appInfo=" + appInfo +
            ", presentConnectionToken='" + presentConnectionToken + '\'' +
            ", monitors=" + monitors +
            ", metadata=" + metadata +
            ", protocolVersion=" + protocolVersion +
            ", developmentStack='" + developmentStack + '\'' +
            '}';
    }

    /**
     * Serialized as an object with an "id" string and an "enable" boolean.
     */
    public static final class MonitorInfo {
        @JsonProperty("id") public final String monitorId;

        @JsonProperty("enable") public final Boolean enabled;

        public MonitorInfo(@NonNull String monitorId, @NonNull Boolean enabled) {
            this.monitorId = monitorId;
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return "MonitorInfo{" +
                "id='" + monitorId + '\'' +
                ", enable=" + enabled +
                '}';
        }
    }

}
