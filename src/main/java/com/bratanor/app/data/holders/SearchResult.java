package com.bratanor.app.data.holders;

/**
 * Wrapper class used to distinguish search result types
 * @param <T> search result type, can be an offer or a store
 */
public class SearchResult<T> {
    public T result;
    public ResultType type;

    /**
     * Tells callers whether result holds an offer or a store, so they can cast it without checking
     * its class.
     */
    public enum ResultType {
        OFFER, STORE
    }

    public SearchResult(T result, ResultType type) {
        this.result = result;
        this.type = type;
    }

    public T getResult() {
        return result;
    }

    public ResultType getType() {
        return type;
    }
}
