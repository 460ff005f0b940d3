/*
 * Request named "shared-prefs.delete-file" that names one preference file in "fileName" and is
 * typed with the nested response, which carries a file name back. The request field is public and
 * non-final, unlike the response's.
 */
package com.cyrarix.sdk.monitors.sharedprefs.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("shared-prefs.delete-file")
public final class DeleteFileRequest implements AnsRequest<DeleteFileRequest.DeleteFileResponse> {

    @JsonProperty("fileName")
    public String fileName;

    @RequestResponse
    public static final class DeleteFileResponse {

        @JsonProperty("fileName")
        public final String fileName;

        public DeleteFileResponse(String fileName) {
            this.fileName = fileName;
        }
    }
}
