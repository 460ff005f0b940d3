package com.cyrarix.sdk.monitors.file.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.file.response.GetSizeResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answered with a GetSizeResponse holding the size in bytes.
 */
@Request("file-system.get-size")
public class GetSizeRequest implements AnsRequest<GetSizeResponse> {

    /**
     * File or directory whose total size is computed.
     */
    @JsonProperty("path")
    public String path;

    @Override
    public String toString() {
        return "GetSizeRequest{" +
                "path='" + path + '\'' +
                '}';
    }
}
