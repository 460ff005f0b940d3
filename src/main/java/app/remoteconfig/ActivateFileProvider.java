/*
 * Shared Provider singleton whose get reads RemoteConfigComponent.ACTIVATE_FILE_NAME and always
 * returns null.
 */
package app.remoteconfig;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class ActivateFileProvider implements Provider {
    public static final ActivateFileProvider instance = new ActivateFileProvider();

    @Override
    public final Object get() {
        String str = RemoteConfigComponent.ACTIVATE_FILE_NAME;
        return null;
    }
}
