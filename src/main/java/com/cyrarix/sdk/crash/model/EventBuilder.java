/*
 * Converts throwables into SentryEvent objects, normally or as a fallback, and accepts client
 * context.
 */
package com.cyrarix.sdk.crash.model;

import com.cyrarix.sdk.crash.ClientInfoProvider;

public interface EventBuilder {
    SentryEvent buildEvent(Throwable thr);
    void buildContextEvent(ClientInfoProvider clientInfoProvider);
    SentryEvent buildFallbackEvent(Throwable thr);
}
