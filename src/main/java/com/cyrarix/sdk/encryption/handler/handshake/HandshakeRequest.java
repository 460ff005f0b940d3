/*
 * Carries a client identifier and handshake bytes as the request registered under
 * "encryption.ss-handshake", whose typed reply is the nested response holding handshake bytes;
 * Jackson maps each field by the JSON property name on it.
 */
package com.cyrarix.sdk.encryption.handler.handshake;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("encryption.ss-handshake")
public final class HandshakeRequest implements AnsRequest<HandshakeRequest.HandshakeResponse> {

    @JsonProperty("handshake")
    public byte[] handshake;

    @JsonProperty("clientId")
    public String clientId;

    @RequestResponse
    public static class HandshakeResponse {
        @JsonProperty("handshake")
        public final byte[] handshake;

        public HandshakeResponse(byte[] handshake) {
            this.handshake = handshake;
        }
    }
}
