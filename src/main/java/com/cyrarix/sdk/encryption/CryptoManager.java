package com.cyrarix.sdk.encryption;

import androidx.annotation.NonNull;

/**
 * End-to-end encryption between the SDK and the server's web clients; client keys are kept per
 * request channel.
 */
public interface CryptoManager {
    @NonNull
    byte[] handshake(int requestId, @NonNull byte[] clientId, @NonNull byte[] data);

    boolean isEnabled();

    @NonNull
    byte[] provideEncryptedSDKCPublicKey();

    void saveClientSDKCPublicKey(int requestId, @NonNull byte[] clientId, @NonNull byte[] key);

    /**
     * Forgets the client key kept for this request channel.
     */
    void removeClientPublicKey(int requestId);

    @NonNull
    byte[] decryptRequestPayload(int requestId, @NonNull byte[] message);

    @NonNull
    byte[] encryptResponsePayload(int requestId, @NonNull byte[] message);

    /**
     * Unlike encryptResponsePayload, this is not tied to a request channel.
     */
    @NonNull
    byte[] encryptOutgoingData(@NonNull byte[] message);
}
