/*
 * Request named "shared-prefs.get-content" that names one file in "fileName" and is typed with
 * PreferenceFile, the file's entries, as its answer.
 */
package com.cyrarix.sdk.monitors.sharedprefs.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceFile;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("shared-prefs.get-content")
public final class GetContentRequest implements AnsRequest<PreferenceFile> {

    @JsonProperty("fileName")
    public String fileName;
}
