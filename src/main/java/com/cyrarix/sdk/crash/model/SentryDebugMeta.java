package com.cyrarix.sdk.crash.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Names the app build the frames belong to.
 */
public final class SentryDebugMeta {
    @JsonProperty("images")
    public final List<Map<String, String>> images;

    public SentryDebugMeta(String packageName, String versionName) {
        this.images = Collections.singletonList(Collections.singletonMap("code_file", packageName + "@" + versionName));
    }
}
