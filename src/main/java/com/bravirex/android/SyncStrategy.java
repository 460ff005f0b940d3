package com.bravirex.android;

/**
 * Which way, and in which order, {@link BravirexAPI#sync} talks to the profile server.
 */
public enum SyncStrategy {
    /**
     * Pushes first, then pulls; PULL_AND_PUSH does the reverse.
     */
    PUSH_AND_PULL,
    PULL_AND_PUSH,
    ONLY_PUSH,
    ONLY_PULL
}
