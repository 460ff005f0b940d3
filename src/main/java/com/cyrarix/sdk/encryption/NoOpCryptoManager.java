/*
 * Stands in for a CryptoManager when encryption is turned off. isEnabled() reports false, and the
 * two key bookkeeping calls return without doing anything. Every method that would return bytes
 * throws a RuntimeException instead. So any handshake, key export, or payload encryption or
 * decryption on this instance fails at once rather than handing back unencrypted data.
 */
package com.cyrarix.sdk.encryption;

import androidx.annotation.NonNull;

public class NoOpCryptoManager implements CryptoManager {
    @Override
    @NonNull
    public byte[] handshake(int requestId, @NonNull byte[] clientId, @NonNull byte[] data) {
        throw new RuntimeException("Encryption is not allowed");
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    @NonNull
    public byte[] provideEncryptedSDKCPublicKey() {
        throw new RuntimeException("Encryption is not allowed");
    }

    @Override
    public void saveClientSDKCPublicKey(int requestId, @NonNull byte[] clientId, @NonNull byte[] key) {
    }

    @Override
    public void removeClientPublicKey(int requestId) {

    }

    @Override
    @NonNull
    public byte[] decryptRequestPayload(int requestId, @NonNull byte[] message) {
        throw new RuntimeException("Encryption is not allowed");
    }

    @Override
    @NonNull
    public byte[] encryptResponsePayload(int requestId, @NonNull byte[] message) {
        throw new RuntimeException("Encryption is not allowed");
    }

    @Override
    @NonNull
    public byte[] encryptOutgoingData(@NonNull byte[] message) {
        throw new RuntimeException("Encryption is not allowed");
    }
}
