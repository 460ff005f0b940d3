package com.cyrarix.sdk.http;

import java.net.ConnectException;
import java.net.URL;
import java.util.Map;

/**
 * JSON requests to the CyraRix server (relative paths) or to an absolute URL. A request that
 * does not reach the server throws ConnectException.
 */
public interface HttpTransport {
    HttpResponse put2(String relativeUri, Map<String, String> headers, String body) throws ConnectException;

    HttpResponse post2(String relativeUri, Map<String, String> headers, String body) throws ConnectException;

    HttpResponse post2(URL url, Map<String, String> headers, String body) throws ConnectException;
}
