/*
 * Holds the physical readings of one location fix as LocationSnapshot copies them from Location: a
 * coordinate, altitude, horizontal and vertical accuracy, speed and course.
 */
package com.cyrarix.sdk.monitors.location.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Measurements {
    @JsonProperty("coordinate")
    public final Coordinate coordinate;
    @JsonProperty("altitude")
    public final double altitude;
    @JsonProperty("horizontalAccuracy")
    public final double horizontalAccuracy;
    @JsonProperty("verticalAccuracy")
    public final double verticalAccuracy;
    @JsonProperty("speed")
    public final double speed;
    /**
     * Receives the Location bearing. The JSON name is course.
     */
    @JsonProperty("course")
    public final double course;

    public Measurements(Coordinate coordinate, double altitude, double horizontalAccuracy, double verticalAccuracy, double speed, double course) {
        this.coordinate = coordinate;
        this.altitude = altitude;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.speed = speed;
        this.course = course;
    }
}
