package com.cyrarix.sdk.internal.store;

/**
 * Lets the SDK ask how the host app was installed.
 */
public interface StoreAvailability {
    /**
     * True when the app was installed from an app store.
     */
    boolean isStoreEnvironment();
}
