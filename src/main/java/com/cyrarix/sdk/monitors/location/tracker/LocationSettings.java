package com.cyrarix.sdk.monitors.location.tracker;

/**
 * How often (ms) and after what distance (m) location updates come.
 */
public final class LocationSettings {
    public final long minTime;
    public final float minDistance;

    /**
     * No range check: negative values are stored as given.
     */
    public LocationSettings(long minTime, float minDistance) {
        this.minTime = minTime;
        this.minDistance = minDistance;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getMinTime() {
        return minTime;
    }

    public float getMinDistance() {
        return minDistance;
    }

    public static final class Builder {
        /**
         * Defaults: at most one update every 1500 ms (1.5 s) and no minimum distance, so any move
         * counts.
         */
        public long minTime = 1500;
        public float minDistance = 0;

        public Builder minTime(long minTime) {
            this.minTime = minTime;
            return this;
        }

        public Builder minDistance(float minDistance) {
            this.minDistance = minDistance;
            return this;
        }

        public LocationSettings build() {
            return new LocationSettings(minTime, minDistance);
        }
    }
}
