package com.cyrarix.sdk.monitors.file.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.file.model.FileEntryResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answered with the FileEntryResponse of the written file.
 */
@Request("file-system.upload-item")
public class UploadFileRequest implements AnsRequest<FileEntryResponse> {

    @JsonProperty("path")
    public String path;

    /**
     * Raw bytes to write; kept out of toString so large payloads are not logged.
     */
    @JsonProperty("content")
    public byte[] content;

    @Override
    public String toString() {
        return "UploadFileRequest{" +
                "path='" + path + '\'' +
                '}';
    }
}
