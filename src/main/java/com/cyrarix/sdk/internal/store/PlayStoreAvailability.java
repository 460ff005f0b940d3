package com.cyrarix.sdk.internal.store;

import android.content.Context;

/**
 * The app counts as a store build when Google Play installed it.
 */
public final class PlayStoreAvailability implements StoreAvailability {
    public static final String PLAY_STORE_INSTALLER = "com.android.vending";

    public final Context context;

    public PlayStoreAvailability(Context context) {
        this.context = context;
    }

    @Override
    public boolean isStoreEnvironment() {
        try {
            // A null installer, as for apps not installed by a store, simply fails the equals
            // check.
            return PLAY_STORE_INSTALLER.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
