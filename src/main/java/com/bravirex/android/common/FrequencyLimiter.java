package com.bravirex.android.common;

/**
 * Lets an action through at most once per the given number of milliseconds, and not at all
 * during a one-off pause (a server's Retry-after).
 */
public class FrequencyLimiter {

    public final int limitMillis;
    /**
     * Starts far in the past so the first check passes, and half of MIN_VALUE keeps now -
     * lastPassed from overflowing.
     */
    public long lastPassed = Long.MIN_VALUE / 2;
    public long pausedUntil;

    public FrequencyLimiter(int limitMillis) {
        this.limitMillis = limitMillis;
    }

    /**
     * @return true, and counts the pass, when the action may run now
     */
    public synchronized boolean checkLimit() {
        long now = System.currentTimeMillis();
        // With a limit of 1000, after a pass at 5000 a check at 5600 fails and one at 6000 passes.
        if (now < pausedUntil || now - lastPassed < limitMillis) {
            return false;
        }
        lastPassed = now;
        return true;
    }

    /**
     * @param seconds how long no action may run from now
     */
    public synchronized void setOneOffLimitTime(Long seconds) {
        // A later call replaces the pause instead of extending it, and a null seconds throws on
        // unboxing.
        pausedUntil = System.currentTimeMillis() + seconds * 1000L;
    }
}
