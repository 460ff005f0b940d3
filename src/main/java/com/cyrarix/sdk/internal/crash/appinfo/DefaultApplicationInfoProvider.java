package com.cyrarix.sdk.internal.crash.appinfo;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cyrarix.sdk.core.util.device.DeviceIdentity;
import com.cyrarix.sdk.crash.ClientInfo;
import com.cyrarix.sdk.crash.ClientInfoProvider;
import com.cyrarix.sdk.crash.model.ApplicationInfoProvider;
import com.cyrarix.sdk.crash.model.SentryDebugMeta;
import com.cyrarix.sdk.crash.model.SentryEvent;
import com.cyrarix.sdk.crash.model.SentryException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Crash events carry the app, the device and, once it is set, the SDK client state. Reported
 * errors have level "error"; uncaught ones (the fallback) "fatal".
 */
public final class DefaultApplicationInfoProvider implements ApplicationInfoProvider {
    public final Application app;
    public final DeviceIdentity deviceIdentity;
    /**
     * Volatile, because it may be set on one thread and read on the thread that builds a crash
     * event.
     */
    public volatile ClientInfoProvider clientInfoProvider;

    public DefaultApplicationInfoProvider(Application app, DeviceIdentity deviceIdentity) {
        this.app = app;
        this.deviceIdentity = deviceIdentity;
    }

    @Override
    public void setContextProvider(ClientInfoProvider clientInfoProvider) {
        buildContextEvent(clientInfoProvider);
    }

    @Override
    public void buildContextEvent(ClientInfoProvider clientInfoProvider) {
        this.clientInfoProvider = clientInfoProvider;
    }

    @Override
    public SentryEvent buildEvent(Throwable thr) {
        return build(thr, "error");
    }

    @Override
    public SentryEvent buildFallbackEvent(Throwable thr) {
        return build(thr, "fatal");
    }

    public final SentryEvent build(Throwable thr, String level) {
        String versionName = null;
        try {
            // If the package is not found, the version stays null in both the app context and the
            // debug meta.
            versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Map<String, Map<String, Object>> contexts = new HashMap<>();
        Map<String, Object> appContext = new HashMap<>();
        appContext.put("app_identifier", app.getPackageName());
        appContext.put("app_version", versionName);
        contexts.put("app", appContext);
        Map<String, Object> device = new HashMap<>();
        device.put("id", deviceIdentity.getDeviceId());
        device.put("model", Build.MODEL);
        device.put("manufacturer", Build.MANUFACTURER);
        device.put("os_version", Build.VERSION.RELEASE);
        contexts.put("device", device);
        // Reads the volatile field once, so a change from another thread cannot fall between the
        // null check and the use.
        ClientInfoProvider provider = clientInfoProvider;
        if (provider != null) {
            // Called for every event, so the sdk context shows the state at the time of the crash.
            ClientInfo client = provider.getClientInfo();
            Map<String, Object> sdk = new HashMap<>();
            sdk.put("version", client.version);
            sdk.put("host", client.host);
            // String.valueOf turns a null state into "null" instead of failing.
            sdk.put("state", String.valueOf(client.state));
            sdk.put("sessionId", client.sessionId);
            contexts.put("sdk", sdk);
        }
        // A new SimpleDateFormat on every call, because the class is not thread-safe. The time is
        // in UTC, to the second, with no zone suffix.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The event id is a random UUID without dashes, 32 hex characters. The message is thr's
        // toString, or "null" for a null throwable.
        return new SentryEvent(UUID.randomUUID().toString().replace("-", ""), String.valueOf(thr), format.format(new Date()),
                level, contexts, new SentryException(thr), new SentryDebugMeta(app.getPackageName(), versionName));
    }
}
