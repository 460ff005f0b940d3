/*
 * Base for location messages that copies an Android Location into serializable fields: a
 * coordinate and its measurements, a formatted timestamp, and whether the fix came from a mock.
 */
package com.cyrarix.sdk.monitors.location.data;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class LocationSnapshot {
    @JsonProperty("mockID")
    public final String mockId;
    @JsonProperty("mock")
    public final boolean mock;
    @JsonProperty("timestamp")
    public final String timestamp;
    @JsonProperty("location")
    public final Measurements measurements;

    public LocationSnapshot(Location location) {
        final Coordinate coordinate = new Coordinate(location.getLatitude(), location.getLongitude());
        // Stays 0 on devices below API 26 (O), where Location has no vertical accuracy getter.
        float verticalAccuracy = 0.0f;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            verticalAccuracy = location.getVerticalAccuracyMeters();
        }
        // The Location bearing becomes the course measurement.
        this.measurements = new Measurements(coordinate, location.getAltitude(), location.getAccuracy(), verticalAccuracy, location.getSpeed(), location.getBearing());
        // The timestamp uses Latin digits whatever the device language, and the local time zone
        // with a numeric offset, for example "2020-01-02 13:04:05 +0200".
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
        this.timestamp = formatter.format(new Date(location.getTime()));
        Bundle extras = location.getExtras();
        // A fix counts as mocked when its extras hold a mockID key, even one with a null value, or
        // set the mockLocation flag. Without extras, mockId is null and mock is false.
        if (extras != null) {
            this.mockId = extras.getString("mockID");
            this.mock = extras.containsKey("mockID") || extras.getBoolean("mockLocation", false);
        } else {
            this.mockId = null;
            this.mock = false;
        }
    }
}
