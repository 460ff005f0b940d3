package com.cyrarix.sdk.internal.transport.dispatch;

import com.cyrarix.sdk.compression.Lz4Compressor;
import com.cyrarix.sdk.core.message.Message;
import com.cyrarix.sdk.internal.protocol.Packet;
import com.cyrarix.sdk.internal.protocol.SerializationException;

import java.util.List;

/**
 * Encodes messages and compresses them with the compressor; incoming packets are decompressed by
 * the entry of the list whose type they carry (type 0 means uncompressed).
 */
public final class EventDispatcher implements EventSender {
    public final EventEncoder encoder;
    public final Lz4Compressor compressor;
    public final List<Lz4Compressor> decompressors;

    public EventDispatcher(EventEncoder encoder, Lz4Compressor compressor, List<Lz4Compressor> decompressors) {
        this.encoder = encoder;
        this.compressor = compressor;
        this.decompressors = decompressors;
    }

    @Override
    public Packet serialize(Message message) throws SerializationException {
        byte[] bytes = encoder.encode(message);
        return new Packet(message.getType(), bytes.length, compressor.getType(), compressor.compress(bytes));
    }

    @Override
    public Message deserialize(Packet packet) throws SerializationException {
        if (packet == null) {
            throw new SerializationException("Packet could not be decoded");
        }
        byte[] bytes = packet.payload;
        if (packet.compressionType != 0) {
            bytes = null;
            for (Lz4Compressor decompressor : decompressors) {
                if (decompressor.getType() == packet.compressionType) {
                    bytes = decompressor.decompress(packet.payload, packet.size);
                }
            }
            if (bytes == null) {
                throw new SerializationException("Unknown compression type " + packet.compressionType);
            }
        }
        return encoder.decode(bytes);
    }
}
