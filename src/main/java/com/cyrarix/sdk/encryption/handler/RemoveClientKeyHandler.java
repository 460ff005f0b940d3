/*
 * Forwards a request to drop a client public key to the CryptoManager, which identifies the key by
 * the request id alone.
 */
package com.cyrarix.sdk.encryption.handler;

import com.cyrarix.sdk.core.requestrouter.RequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestResponder;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.encryption.handler.handshake.RemoveClientKeyRequest;

public final class RemoveClientKeyHandler implements RequestHandler<RemoveClientKeyRequest> {
    public final CryptoManager cryptoManager;

    public RemoveClientKeyHandler(CryptoManager cryptoManager) {
        this.cryptoManager = cryptoManager;
    }

    @Override
    public void handle(int requestId, RemoveClientKeyRequest payload, RequestResponder requestResponder) {
        // The payload is not read, and nothing is sent through requestResponder after the removal.
        cryptoManager.removeClientPublicKey(requestId);
    }
}
