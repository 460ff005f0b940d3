package com.cyrarix.sdk.monitors.file.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.file.response.DownloadFileResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answered with a DownloadFileResponse for the item at path.
 */
@Request("file-system.download-item")
public class DownloadFileRequest implements AnsRequest<DownloadFileResponse> {
    /**
     * Path of the item to download, bound from the "path" key.
     */
    @JsonProperty("path")
    public String path;

    @Override
    public String toString() {
        return "DownloadFileRequest{" +
                "path='" + path + '\'' +
                '}';
    }
}
