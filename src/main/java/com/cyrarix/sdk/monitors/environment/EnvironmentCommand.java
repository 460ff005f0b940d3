package com.cyrarix.sdk.monitors.environment;

import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;

/**
 * Answers its request with what get() collects.
 */
public abstract class EnvironmentCommand<Req, Resp> implements AnsRequestHandler<Req, Resp> {
    public abstract Resp get();

    /**
     * Request id and payload are ignored; the answer is get()'s value, produced on the calling
     * thread.
     */
    @Override
    public void handle(int requestId, Req payload, AnsRequestResponder<Resp> responder) {
        responder.respond(get());
    }
}
