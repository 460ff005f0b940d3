package com.bravirex.iql.criterions;

/**
 * Counts the items of a list that match; when optimized, the list is not read past the first
 * match.
 */
public class SimpleOptimizer {

    public boolean optimized;
    /**
     * Criterion adds to this across every list it reads. Nothing here resets it.
     */
    public long count;

    public SimpleOptimizer(boolean optimized) {
        this.optimized = optimized;
    }

    public void setOptimizdFlag(boolean optimized) {
        this.optimized = optimized;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }
}
