/*
 * Answers handshake requests by passing the client's handshake bytes to the CryptoManager and
 * sending back whatever bytes it returns.
 */
package com.cyrarix.sdk.encryption.handler;

import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.encryption.handler.handshake.HandshakeRequest;

public final class HandshakeHandler implements AnsRequestHandler<HandshakeRequest, HandshakeRequest.HandshakeResponse> {

    public final CryptoManager cryptoManager;

    public HandshakeHandler(CryptoManager cryptoManager) {
        this.cryptoManager = cryptoManager;
    }

    @Override
    public void handle(int requestId,
                       HandshakeRequest payload,
                       AnsRequestResponder<HandshakeRequest.HandshakeResponse> requestResponder) {

        // A null or zero-length handshake skips the crypto manager entirely and is answered with
        // an empty byte array, so an empty request still succeeds even with a manager that throws
        // on handshake.
        if (payload.handshake != null && payload.handshake.length > 0) {
            // The client id string becomes bytes with the platform default charset.
            byte[] result = cryptoManager.handshake(requestId, payload.clientId.getBytes(), payload.handshake);
            requestResponder.respond(new HandshakeRequest.HandshakeResponse(result));
        } else {
            requestResponder.respond(new HandshakeRequest.HandshakeResponse(new byte[0]));
            CyrarixLogger.d("Handshake request is empty. Response OK");
        }
    }
}
