package com.cyrarix.sdk.monitors.environment.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Device and system facts.
 */
public final class DeviceInfo {
    @JsonProperty("time") public String time;
    @JsonProperty("timezone") public String timezone;
    @JsonProperty("manufacturer") public String manufacturer;
    @JsonProperty("model") public String model;
    @JsonProperty("product") public String product;
    @JsonProperty("sdkVersion") public String sdkVersion;
    @JsonProperty("osVersion") public String osVersion;
    @JsonProperty("serial") public String serial;
    @JsonProperty("androidId") public String androidId;

    public static final class Builder {
        public final DeviceInfo value = new DeviceInfo();

        public Builder time(String time) {
            value.time = time;
            return this;
        }

        public Builder timezone(String timezone) {
            value.timezone = timezone;
            return this;
        }

        public Builder manufacturer(String manufacturer) {
            value.manufacturer = manufacturer;
            return this;
        }

        public Builder model(String model) {
            value.model = model;
            return this;
        }

        public Builder product(String product) {
            value.product = product;
            return this;
        }

        public Builder sdkVersion(String sdkVersion) {
            value.sdkVersion = sdkVersion;
            return this;
        }

        public Builder osVersion(String osVersion) {
            value.osVersion = osVersion;
            return this;
        }

        public Builder serial(String serial) {
            value.serial = serial;
            return this;
        }

        public Builder androidId(String androidId) {
            value.androidId = androidId;
            return this;
        }

        public DeviceInfo build() {
            return value;
        }
    }
}
