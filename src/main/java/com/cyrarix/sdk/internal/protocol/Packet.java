package com.cyrarix.sdk.internal.protocol;

import com.cyrarix.sdk.storage.EventRecord;

/**
 * One frame on the socket: message type, uncompressed payload size, compression id and the
 * (possibly compressed) payload bytes.
 */
public final class Packet {
    public final int type;
    public final int size;
    public final int compressionType;
    public final byte[] payload;

    public Packet(int type, int size, int compressionType, byte[] payload) {
        this.type = type;
        this.size = size;
        this.compressionType = compressionType;
        this.payload = payload;
    }

    /**
     * A stored batch, sent again as it was kept.
     */
    public Packet(EventRecord record) {
        // A stored record is resent as type 50 with its kept size and compression id, so its
        // payload is not encoded again.
        this(50, record.realSize, record.compressionType, record.packet);
    }
}
