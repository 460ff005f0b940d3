package com.cyrarix.sdk.encryption.handler.handshake;

import com.cyrarix.sdk.core.message.Request;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("encryption.save-client-key")
public final class SaveClientKeyRequest {
    @JsonProperty("clientId")
    public String clientId;

    /**
     * Jackson reads a byte array from a Base64 string in the JSON.
     */
    @JsonProperty("key")
    public byte[] key;
}
