package com.cyrarix.sdk.compression;

import net.jpountz.lz4.LZ4Factory;

/**
 * LZ4 block compression; packets compressed with it carry {@link #TYPE}.
 */
public final class Lz4Compressor {
    public static final int TYPE = 1;

    /**
     * safeInstance uses the pure Java implementation, without native code.
     */
    public final LZ4Factory factory = LZ4Factory.safeInstance();

    public int getType() {
        return TYPE;
    }

    public byte[] compress(byte[] data) {
        return factory.fastCompressor().compress(data);
    }

    /**
     * originalSize must be the exact uncompressed length, because an LZ4 block does not store it.
     */
    public byte[] decompress(byte[] data, int originalSize) {
        return factory.safeDecompressor().decompress(data, originalSize);
    }
}
