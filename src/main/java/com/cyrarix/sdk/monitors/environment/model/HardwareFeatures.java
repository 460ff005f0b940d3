package com.cyrarix.sdk.monitors.environment.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Which hardware features the system declares.
 */
public final class HardwareFeatures {
    @JsonProperty("nfc") public boolean nfc;
    @JsonProperty("bluetooth") public boolean bluetooth;
    @JsonProperty("accelerometer") public boolean accelerometer;
    @JsonProperty("barometer") public boolean barometer;
    @JsonProperty("compass") public boolean compass;
    @JsonProperty("gyroscope") public boolean gyroscope;
    @JsonProperty("camera") public boolean camera;
    @JsonProperty("frontCamera") public boolean frontCamera;
    @JsonProperty("flash") public boolean flash;
    @JsonProperty("gps") public boolean gps;
    @JsonProperty("network") public boolean network;

    public static final class Builder {
        public final HardwareFeatures value = new HardwareFeatures();

        public Builder nfc(boolean nfc) {
            value.nfc = nfc;
            return this;
        }

        public Builder bluetooth(boolean bluetooth) {
            value.bluetooth = bluetooth;
            return this;
        }

        public Builder accelerometer(boolean accelerometer) {
            value.accelerometer = accelerometer;
            return this;
        }

        public Builder barometer(boolean barometer) {
            value.barometer = barometer;
            return this;
        }

        public Builder compass(boolean compass) {
            value.compass = compass;
            return this;
        }

        public Builder gyroscope(boolean gyroscope) {
            value.gyroscope = gyroscope;
            return this;
        }

        public Builder camera(boolean camera) {
            value.camera = camera;
            return this;
        }

        public Builder frontCamera(boolean frontCamera) {
            value.frontCamera = frontCamera;
            return this;
        }

        public Builder flash(boolean flash) {
            value.flash = flash;
            return this;
        }

        public Builder gps(boolean gps) {
            value.gps = gps;
            return this;
        }

        public Builder network(boolean network) {
            value.network = network;
            return this;
        }

        public HardwareFeatures build() {
            return value;
        }
    }
}
