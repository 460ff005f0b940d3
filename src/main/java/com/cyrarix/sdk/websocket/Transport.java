/*
 * Packet-level connection: set a listener, connect to a URI, send packets, close.
 */
package com.cyrarix.sdk.websocket;

import com.cyrarix.sdk.internal.protocol.Packet;

import java.net.URI;

public interface Transport {

    void setListener(TransportListener listener);

    void send(Packet packet);

    void connect(URI url);

    void close();
}
