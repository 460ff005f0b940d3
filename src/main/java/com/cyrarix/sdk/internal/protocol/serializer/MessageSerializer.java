package com.cyrarix.sdk.internal.protocol.serializer;

import com.cyrarix.sdk.core.message.Message;
import com.cyrarix.sdk.internal.protocol.Packet;
import com.cyrarix.sdk.internal.protocol.SerializationException;

public interface MessageSerializer {
    Packet serialize(Message message) throws SerializationException;

    Message deserialize(Packet packet) throws SerializationException;
}
