package com.cyrarix.sdk.engine.request;

/**
 * Body of an incoming request: its id, echoed in the response, and its decoded arguments.
 */
public final class RequestPayload<T> {
    /**
     * An Object, because it is returned as given in ResponsePayload.id.
     */
    public final Object id;
    public final T args;

    public RequestPayload(Object id, T args) {
        this.id = id;
        this.args = args;
    }

    public Object getId() {
        return id;
    }

    public T getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return "{id=" + id + ", args=" + args + '}';
    }
}
