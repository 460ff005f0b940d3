/*
 * Stores a client's public key through the CryptoManager and then acknowledges the request.
 */
package com.cyrarix.sdk.encryption.handler;

import com.cyrarix.sdk.core.requestrouter.RequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestResponder;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.encryption.handler.handshake.SaveClientKeyRequest;

public final class SaveClientKeyHandler implements RequestHandler<SaveClientKeyRequest> {
    public final CryptoManager cryptoManager;

    public SaveClientKeyHandler(CryptoManager cryptoManager) {
        this.cryptoManager = cryptoManager;
    }

    @Override
    public void handle(int requestId, SaveClientKeyRequest payload, RequestResponder requestResponder) {
        // ok() is sent only after the save returns, so if the save throws no acknowledgement goes
        // out; the client id becomes bytes with the platform default charset.
        cryptoManager.saveClientSDKCPublicKey(requestId, payload.clientId.getBytes(), payload.key);
        requestResponder.ok();
    }
}
