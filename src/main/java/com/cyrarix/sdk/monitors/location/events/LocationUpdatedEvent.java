/*
 * Event named location-updated whose payload is the LocationSnapshot of one fix. LocationMonitor
 * sends one for every location its tracker reports.
 */
package com.cyrarix.sdk.monitors.location.events;

import android.location.Location;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.location.data.LocationSnapshot;

@Event(LocationUpdatedEvent.ID)
public class LocationUpdatedEvent extends LocationSnapshot {
    static final String ID = "location-updated";

    public LocationUpdatedEvent(Location location) {
        super(location);
    }
}
