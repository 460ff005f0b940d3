package com.cyrarix.sdk.internal.protocol;

/**
 * Converts packets to the bytes of one socket frame and back.
 */
public interface PacketCodec {
    byte[] encode(Packet packet);

    Packet decode(byte[] bytes);
}
