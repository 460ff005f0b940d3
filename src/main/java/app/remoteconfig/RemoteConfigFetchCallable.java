/*
 * Callable that, when run, asks the given RemoteConfigComponent for its config instance under the
 * "firebase" namespace and returns it.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.concurrent.Callable;

public final class RemoteConfigFetchCallable implements Callable {
    public final RemoteConfigComponent remoteConfig;

    public RemoteConfigFetchCallable(RemoteConfigComponent remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final Object call() {
        return this.remoteConfig.get("firebase");
    }
}
