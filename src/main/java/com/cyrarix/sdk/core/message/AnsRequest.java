package com.cyrarix.sdk.core.message;

/**
 * A request that is answered with a result of type R.
 */
public interface AnsRequest<R> {
}
