/*
 * Implements Transport over a RawSocket from the factory, with PacketCodec converting between
 * Packet objects and bytes. Outgoing packets are encoded and sent only while the socket is open;
 * incoming buffers are decoded and forwarded to the listener, and socket open and error events
 * pass straight through. The listener can be set at any time, and events arriving while it is null
 * are dropped.
 */
package com.cyrarix.sdk.websocket;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.internal.protocol.Packet;
import com.cyrarix.sdk.internal.protocol.PacketCodec;

import java.net.URI;
import java.nio.ByteBuffer;

import org.msgpack.core.Preconditions;

/**
 * The data transport over WebSocket.
 */
public final class WebSocketTransport implements Transport {

    public final WebSocketFactory factory;
    public final PacketCodec codec;
    public final SocketCallback callback = new SocketCallback() {
        @Override
        public void onOpen() {
            if (listener != null) {
                listener.onOpen();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (listener != null) {
                listener.onError(t);
            }
        }

        @Override
        public void onMessage(ByteBuffer message) {
            if (listener != null) {
                // Copies the buffer's remaining bytes, advancing its position, because the codec
                // takes an array.
                byte[] bytes = new byte[message.remaining()];
                message.get(bytes);

                Packet packet = null;
                try {
                    packet = codec.decode(bytes);
                } catch (Exception e) {
                    CyrarixLogger.e("Failed to decode packet", e);
                }

                // A decode failure still calls onMessage, with a null packet, so listeners must
                // handle null.
                listener.onMessage(packet);
            }
        }
    };
    public RawSocket socket;
    public TransportListener listener;

    /**
     * Instantiates a new WebSocket transport.
     *
     * @param codec a Codec
     */
    public WebSocketTransport(PacketCodec codec, WebSocketFactory factory) {
        this.codec = codec;
        this.factory = factory;
    }

    @Override
    public void connect(URI url) {
        // Each connect replaces the socket without closing the previous one.
        socket = factory.create(url, callback);
        socket.connect();
    }

    @Override
    public void close() {
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public void send(Packet packet) {
        if (socket == null || !socket.isOpen()) {
            CyrarixLogger.e("Sending failed: client is closed");
            return;
        }
        // This check comes after the open check, so a null packet on a closed socket only logs.
        Preconditions.checkNotNull(packet, "packet can't be null");

        byte[] rawPacket = null;
        try {
            rawPacket = codec.encode(packet);
        } catch (Exception e) {
            CyrarixLogger.e("Failed to encode packet", e);
        }

        // An encode failure only logs; the packet is dropped rather than thrown to the caller.
        if (rawPacket != null) {
            CyrarixLogger.d("Sending packet: type=%d, size=%d, compressedSize=%d, packetSize=%d",
                    packet.type, packet.size, packet.payload.length, rawPacket.length);
            socket.send(rawPacket);
        }
    }

    @Override
    public void setListener(TransportListener listener) {
        this.listener = listener;
    }
}
