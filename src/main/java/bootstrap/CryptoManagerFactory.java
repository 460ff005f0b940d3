package bootstrap;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.encryption.NoOpCryptoManager;

/**
 * The SDK carries no end-to-end encryption implementation, so every key gets the disabled
 * manager.
 */
public final class CryptoManagerFactory {
    public CryptoManager createCryptoManager(@Nullable String encryptionKey) {
        // The key is ignored, null included. Each call returns a new manager.
        return new NoOpCryptoManager();
    }
}
