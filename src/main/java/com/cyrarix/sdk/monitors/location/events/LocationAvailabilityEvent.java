package com.cyrarix.sdk.monitors.location.events;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("location-availability")
public final class LocationAvailabilityEvent {
    /**
     * A primitive, so the JSON always holds true or false, never null.
     */
    @JsonProperty("available")
    public final boolean available;

    public LocationAvailabilityEvent(boolean available) {
        this.available = available;
    }
}
