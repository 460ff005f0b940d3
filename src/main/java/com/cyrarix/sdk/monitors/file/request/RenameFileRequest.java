package com.cyrarix.sdk.monitors.file.request;

import com.cyrarix.sdk.core.message.Request;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * No response type is declared; only the outcome of handling matters.
 */
@Request("file-system.rename-item")
public class RenameFileRequest {

    @JsonProperty("path")
    public String path;

    /**
     * New name for the item; it is left out of toString.
     */
    @JsonProperty("name")
    public String name;

    @Override
    public String toString() {
        return "RenameFileRequest{" +
                "path='" + path + '\'' +
                '}';
    }
}
