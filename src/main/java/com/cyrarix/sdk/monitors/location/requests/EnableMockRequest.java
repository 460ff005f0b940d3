/*
 * Request with the id location-monitor.enable-mock whose fields describe a simulated fix.
 * toLocation turns these fields into an Android Location for a given provider name. The mock id is
 * carried in the Location extras, which is how LocationSnapshot later marks fixes built here as
 * mocked. The response reports only success or failure.
 */
package com.cyrarix.sdk.monitors.location.requests;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Locale;

@Request(EnableMockRequest.ID)
public class EnableMockRequest implements AnsRequest<EnableMockRequest.EnableMockResponse> {

    static final String ID = "location-monitor.enable-mock";
    /**
     * Parsed in toLocation. It may be null or malformed, in which case the current time is used
     * instead.
     */
    @JsonProperty("timestamp")
    public String timestamp;
    @JsonProperty("mockID")
    public String mockId;
    @JsonProperty("latitude")
    public float latitude;
    @JsonProperty("longitude")
    public float longitude;
    @JsonProperty("horizontalAccuracy")
    public float horizontalAccuracy;
    @JsonProperty("verticalAccuracy")
    public float verticalAccuracy;
    @JsonProperty("altitude")
    public float altitude;
    @JsonProperty("speed")
    public float speed;
    @JsonProperty("course")
    public float course;

    public Location toLocation(String providerName) {
        Location location = new Location(providerName);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(horizontalAccuracy);
        location.setAltitude(altitude);
        location.setSpeed(speed);
        location.setBearing(course);
        long fixTime;
        try {
            // The same 24-hour pattern that LocationSnapshot writes. A null or unparsable timestamp
            // falls back to the current time.
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault());
            fixTime = formatter.parse(timestamp).getTime();
        } catch (Exception e) {
            CyrarixLogger.d("Cannot parse request timestamp.");
            CyrarixLogger.e(e);
            fixTime = System.currentTimeMillis();
        }
        location.setTime(fixTime);
        Bundle bundle = new Bundle();
        // The key is stored even when mockId is null, so the containsKey check in LocationSnapshot
        // still reports the fix as mocked.
        bundle.putString("mockID", mockId);
        location.setExtras(bundle);
        // Vertical, bearing and speed accuracy exist only from API 26, so on older devices the
        // requested vertical accuracy is dropped. Bearing and speed accuracy are fixed small
        // values and do not come from the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            location.setVerticalAccuracyMeters(verticalAccuracy);
            location.setBearingAccuracyDegrees(0.1f);
            location.setSpeedAccuracyMetersPerSecond(0.01f);
        }
        // The fix is stamped with the current boot-relative clock rather than a value derived from
        // the timestamp, so its elapsed-time age is near zero however old the requested timestamp
        // is.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @RequestResponse
    public static class EnableMockResponse {
        public EnableMockResponse(boolean success) {
            this.success = success;
        }

        @JsonProperty("success")
        public boolean success;
    }
}
