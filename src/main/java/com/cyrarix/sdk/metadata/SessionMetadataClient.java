/*
 * Sends a session's whole metadata map as one JSON body with an HTTP PUT. It turns JSON encoding
 * failures, connection failures and error statuses into MetadataException.
 */
package com.cyrarix.sdk.metadata;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.http.HttpResponse;
import com.cyrarix.sdk.http.HttpTransport;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.ConnectException;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public class SessionMetadataClient {

    public final HttpTransport client;
    public final ObjectMapper mapper;

    public SessionMetadataClient(HttpTransport client, ObjectMapper mapper) {
        this.client = client;
        this.mapper = mapper;
    }

    public void putMetadata(@NonNull String sessionId, @NonNull Map<String, String> metadata) throws MetadataException {
        // The session id goes into the path as given, so "abc" yields sessions/abc/metadata, and
        // Locale.US keeps formatting independent of the device locale.
        String uri = String.format(Locale.US, "sessions/%s/metadata", sessionId);
        try {
            String body = mapper.writeValueAsString(metadata);
            HttpResponse response = client.put2(uri, Collections.emptyMap(), body);
            // Client and server error statuses (4xx, 5xx) count as failures
            if (response.getStatusCode() / 100 >= 4) {
                // For example, 404 / 100 is 4 and 503 / 100 is 5, so both throw, while 304 gives 3
                // and counts as success; the message carries the status and the response body.
                throw new MetadataException(String.format("PUT metadata was finished with %s code. Body: %s",
                    response.getStatusCode(), response.getBody()));
            }
        } catch (JsonProcessingException | ConnectException e) {
            throw new MetadataException(e);
        }
    }
}
