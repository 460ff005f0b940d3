/*
 * Request named "shared-prefs.get-files" that has no fields. Its typed answer, the nested
 * response, carries a list of preference files, each holding a name and its entries.
 */
package com.cyrarix.sdk.monitors.sharedprefs.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceFile;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Request("shared-prefs.get-files")
public final class GetFilesRequest implements AnsRequest<GetFilesRequest.GetFilesResponse> {

    /**
     * The response stores the list it is given as is and does not copy it.
     */
    @RequestResponse
    public static final class GetFilesResponse {

        @JsonProperty("files")
        public final List<PreferenceFile> files;

        public GetFilesResponse(List<PreferenceFile> files) {
            this.files = files;
        }
    }

}
