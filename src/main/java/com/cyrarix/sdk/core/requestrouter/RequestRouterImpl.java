/*
 * Builds a request router for a given message channel. Each call creates a new
 * ThreadPoolRequestRouter over the shared registry and subscribes three encryption handlers to it
 * (remove client key, handshake and save client key), all sharing one CryptoManager.
 */
package com.cyrarix.sdk.core.requestrouter;

import com.cyrarix.sdk.transport.MessageListener;
import com.cyrarix.sdk.core.message.RequestRegistry;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.encryption.handler.RemoveClientKeyHandler;
import com.cyrarix.sdk.encryption.handler.HandshakeHandler;
import com.cyrarix.sdk.encryption.handler.SaveClientKeyHandler;
import com.cyrarix.sdk.encryption.handler.handshake.RemoveClientKeyRequest;
import com.cyrarix.sdk.encryption.handler.handshake.HandshakeRequest;
import com.cyrarix.sdk.encryption.handler.handshake.SaveClientKeyRequest;

public class RequestRouterImpl implements RequestRouterFactory {
    public final RequestRegistry registry;
    public final CryptoManager cryptoManager;

    public RequestRouterImpl(RequestRegistry registry, CryptoManager cryptoManager) {
        this.registry = registry;
        this.cryptoManager = cryptoManager;
    }

    @Override
    public RequestRouter createRequestRouter(MessageListener messageChannel) {
        // Each router gets its own thread pool and handler map, so separate calls never share
        // handlers. Subscribing a class twice on one router fails its checkState.
        RequestRouter router = new ThreadPoolRequestRouter(registry, messageChannel);
        router.subscribe(RemoveClientKeyRequest.class, new RemoveClientKeyHandler(cryptoManager));
        router.subscribe(HandshakeRequest.class, new HandshakeHandler(cryptoManager));
        router.subscribe(SaveClientKeyRequest.class, new SaveClientKeyHandler(cryptoManager));
        return router;
    }

}
