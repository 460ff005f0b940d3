package com.cyrarix.sdk.internal.protocol.serializer;

import com.cyrarix.sdk.core.message.Message2;
import com.cyrarix.sdk.internal.protocol.Packet;
import com.cyrarix.sdk.internal.protocol.SerializationException;

/**
 * Converts between messages and packets; either direction can fail with SerializationException.
 */
public interface MessageSerializer {
    Packet serialize(Message2 message) throws SerializationException;

    Message2 deserialize(Packet packet) throws SerializationException;
}
