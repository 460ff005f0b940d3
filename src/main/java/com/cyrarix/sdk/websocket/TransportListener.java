/*
 * Receives transport events: connection opened, decoded packets, and errors.
 */
package com.cyrarix.sdk.websocket;

import com.cyrarix.sdk.internal.protocol.Packet;

public interface TransportListener {

    void onOpen();

    void onMessage(Packet packet);

    void onError(Throwable t);
}
