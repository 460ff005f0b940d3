package com.cyrarix.sdk.monitors.http.filter;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;

import java.util.Map;

/**
 * Filter responsible for removing media bodies from network stream.
 * The filter will drop all response bodies whose content type is: image, video, audio or model.
 */
public final class MediaBodyFilter implements HTTPFilter {

    @Nullable
    @Override
    public HttpResponse filter(HttpResponse httpResponse) {
        if (httpResponse == null) {
            return null;
        }

        String contentType = null;
        Map<String, String> httpHeaders = httpResponse.getHeaders();
        for (String key : httpHeaders.keySet()) {
            // Header names are matched ignoring case, and only the first matching key is used.
            if (key.equalsIgnoreCase("Content-Type")) {
                contentType = httpHeaders.get(key);
                break;
            }
        }

        // Only the prefix is compared and that compare is case-sensitive, so "image/png;
        // charset=x" matches but "Image/png" does not. A missing header keeps the body.
        boolean isMediaContentType = contentType != null && (contentType.startsWith("image/") ||
                contentType.startsWith("video/") ||
                contentType.startsWith("audio/") ||
                contentType.startsWith("model/"));
        // Media responses keep their headers and status but get an empty body in place of the
        // original one.
        return isMediaContentType ? httpResponse.withBody(new byte[0]) : httpResponse;
    }


    @Nullable
    @Override
    public HttpRequest filter(HttpRequest httpRequest) {
        // Requests are never changed by this filter.
        return httpRequest;
    }

}
