/*
 * Plain latitude and longitude pair in degrees, as Location reports them, serialized under those
 * same names.
 */
package com.cyrarix.sdk.monitors.location.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Coordinate {
    @JsonProperty("latitude")
    public final double latitude;
    @JsonProperty("longitude")
    public final double longitude;

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
