package com.bravirex.android;

import com.bravirex.iql.IqlResult;

/**
 * Receives the result of an IQL query run on the own profile, on the analytics thread; null when
 * the query does not parse or there is no profile yet.
 */
public interface IqlListener {

    /**
     * The result is null on any failure; there is no separate error callback.
     */
    void handleResult(IqlResult result);
}
