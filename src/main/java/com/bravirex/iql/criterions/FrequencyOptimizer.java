package com.bravirex.iql.criterions;

/**
 * frequency(min) or frequency(min, max): the profile matches when the count of matching events
 * over all its sessions is at least min and, when max is not 0, at most max.
 */
public class FrequencyOptimizer extends SimpleOptimizer {

    public final long min;
    public final long max;

    public FrequencyOptimizer(long min, long max) {
        // Never optimized: the full count is needed to test against max.
        super(false);
        this.min = min;
        this.max = max;
    }

    public boolean getResult() {
        // (2, 0) matches 2 or more events; (2, 5) matches 2 to 5.
        return count >= min && (max == 0 || count <= max);
    }
}
