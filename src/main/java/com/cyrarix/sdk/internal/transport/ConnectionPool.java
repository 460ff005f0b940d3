package com.cyrarix.sdk.internal.transport;

import com.cyrarix.sdk.internal.protocol.Packet;
import com.cyrarix.sdk.internal.protocol.PacketCodec;

import java.nio.ByteBuffer;

/**
 * Frame layout: type (1 byte), compression id (1 byte), uncompressed size (4 bytes, big endian),
 * then the payload.
 */
public final class ConnectionPool implements PacketCodec {
    public static final int HEADER_SIZE = 6;

    @Override
    public byte[] encode(Packet packet) {
        // Type and compression id keep only their low byte. Example: type 50, compression 0, size
        // 3 and a 3-byte payload give 9 bytes, 32 00 00 00 00 03 then the payload.
        return ByteBuffer.allocate(HEADER_SIZE + packet.payload.length)
                .put((byte) packet.type)
                .put((byte) packet.compressionType)
                .putInt(packet.size)
                .put(packet.payload)
                .array();
    }

    @Override
    public Packet decode(byte[] bytes) {
        if (bytes.length < HEADER_SIZE) {
            throw new IllegalArgumentException("Packet is too short: " + bytes.length);
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Read unsigned, so a byte of 0xFF gives 255, not -1.
        int type = buffer.get() & 0xFF;
        int compressionType = buffer.get() & 0xFF;
        int size = buffer.getInt();
        // Everything after the header is payload, so a 6-byte frame gives an empty one; the size
        // field is taken as sent.
        byte[] payload = new byte[buffer.remaining()];
        buffer.get(payload);
        return new Packet(type, size, compressionType, payload);
    }
}
