package com.cyrarix.sdk.monitors.file.response;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.file.model.FileEntryResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@RequestResponse
public class FileListResponse {
    /**
     * Items keep the order of the given list, which is stored without copying.
     */
    @JsonProperty("items")
    public final List<FileEntryResponse> items;

    public FileListResponse(List<FileEntryResponse> items) {
        this.items = items;
    }
}
