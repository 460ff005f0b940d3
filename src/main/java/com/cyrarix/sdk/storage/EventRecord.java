package com.cyrarix.sdk.storage;

/**
 * A serialized batch kept while the socket is not connected.
 */
public final class EventRecord {
    /**
     * Each field maps to one column of the events table. The packet array is stored as given,
     * without a copy.
     */
    public final int startSequenceId;
    public final int endSequenceId;
    public final int sessionId;
    public final int realSize;
    public final int compressionType;
    public final byte[] packet;

    public EventRecord(int startSequenceId, int endSequenceId, int sessionId, int realSize, int compressionType, byte[] packet) {
        this.startSequenceId = startSequenceId;
        this.endSequenceId = endSequenceId;
        this.sessionId = sessionId;
        this.realSize = realSize;
        this.compressionType = compressionType;
        this.packet = packet;
    }
}
