package com.cyrarix.sdk.crash.model;

import com.cyrarix.sdk.crash.ClientInfoProvider;

/**
 * Builds crash events with the app, device and SDK client context.
 */
public interface ApplicationInfoProvider extends EventBuilder {
    /**
     * Supplies the client state that is added to later crash events.
     */
    void setContextProvider(ClientInfoProvider clientInfoProvider);
}
