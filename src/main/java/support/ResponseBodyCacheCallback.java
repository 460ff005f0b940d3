package support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.filecache.CacheException;
import com.cyrarix.sdk.filecache.CacheStorage;
import com.cyrarix.sdk.monitors.http.HttpMonitor;

/**
 * A response body that could not be cached is reported as a monitor error.
 */
public final class ResponseBodyCacheCallback implements CacheStorage.Callback2<String> {
    public final HttpMonitor monitor;

    public ResponseBodyCacheCallback(HttpMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * Success needs no action; only a failure reaches the monitor, and nothing here retries it.
     */
    @Override
    public void onSuccess(@Nullable String result) {
    }

    @Override
    public void onError(@NonNull CacheException e) {
        monitor.sendError(e);
    }
}
