package com.cyrarix.sdk.http;

import com.cyrarix.sdk.model.SessionInfo;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

/**
 * The session's socket address with its connection token as the "token" query parameter.
 */
public final class UrlBuilder {
    public static URI build(SessionInfo session) throws URISyntaxException, UnsupportedEncodingException {
        String separator = session.socketUrl.contains("?") ? "&" : "?";
        // URLEncoder encodes for HTML forms, so a space becomes +.
        return new URI(session.socketUrl + separator + "token=" + URLEncoder.encode(session.token, "UTF-8"));
    }
}
