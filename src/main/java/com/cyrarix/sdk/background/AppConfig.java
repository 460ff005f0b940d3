package com.cyrarix.sdk.background;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.model.SessionInfo;

public interface AppConfig {
    /**
     * May return null, so callers must handle having no session info.
     */
    @Nullable
    SessionInfo getSessionInfo();
}
