/*
 * Turns the outcome of a cache read of a byte array into a reply on a request responder: a
 * successful read is sent back wrapped in a byte-array body response, and a cache failure is
 * passed on as an error.
 */
package com.cyrarix.sdk.monitors.http;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.http.request.BodyRequest;
import com.cyrarix.sdk.filecache.CacheException;
import com.cyrarix.sdk.filecache.CacheStorage;

public class HttpBodyCallback implements CacheStorage.Callback2<byte[]> {

    public final AnsRequestResponder responder;

    public HttpBodyCallback(AnsRequestResponder requestResponder) {
        this.responder = requestResponder;
    }

    @Override
    public void onError(@Nullable CacheException e) {
        responder.error(e);
    }

    @Override
    public void onSuccess(@Nullable byte[] result) {
        // The result goes into the response unchecked, so a null result becomes a response with a
        // null array.
        responder.respond(new BodyRequest.ByteArrayResponse(result));
    }
}
