/*
 * Wraps a Transport. The constructor installs its own TransportListener on the transport, which
 * forwards open, error and message events to the SocketListener set at the time of each event.
 * connect, send and close delegate straight to the transport.
 */
package com.cyrarix.sdk.transport;

import com.cyrarix.sdk.internal.protocol.Packet;
import com.cyrarix.sdk.websocket.Transport;
import com.cyrarix.sdk.websocket.TransportListener;

import java.net.URI;

/**
 * Passes the events of the provided transport to the listener set via {@link #setListener(SocketListener)}.
 */
public final class SocketClient {
    public interface SocketListener {
        void onSocketConnected();
        void onError(Throwable error);
        void onSocketMessage(Packet packet);
    }

    public final Transport transport;

    public SocketListener listener;

    public SocketClient(final Transport transport) {
        final TransportListener transportListener = new TransportListener() {
            @Override
            public void onOpen() {
                // listener is read when each event arrives, so setListener must be called before
                // connect; with no listener set, the first event throws.
                listener.onSocketConnected();
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }

            @Override
            public void onMessage(Packet packet) {
                listener.onSocketMessage(packet);
            }
        };

        this.transport = transport;
        transport.setListener(transportListener);
    }

    public void connect(URI location) {
        this.transport.connect(location);
    }

    public void setListener(SocketListener eventListener) {
        this.listener = eventListener;
    }

    public void send(Packet message) {
        this.transport.send(message);
    }

    public void close() {
        this.transport.close();
    }
}
