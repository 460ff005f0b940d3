package com.cyrarix.sdk.websocket;

import java.nio.ByteBuffer;

/**
 * Events of one socket: it opened, it failed with a cause, or a binary message arrived.
 */
public interface SocketCallback {
    void onOpen();

    void onError(Throwable t);

    void onMessage(ByteBuffer message);
}
