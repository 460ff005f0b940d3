package com.cyrarix.sdk.monitors.environment.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Screen size, density and the resource qualifiers it matches.
 */
public final class ScreenInfo {
    @JsonProperty("densityDpi") public int densityDpi;
    @JsonProperty("widthDp") public int widthDp;
    @JsonProperty("heightDp") public int heightDp;
    @JsonProperty("widthPixels") public int widthPixels;
    @JsonProperty("heightPixels") public int heightPixels;
    @JsonProperty("sizeQualifier") public String sizeQualifier;
    @JsonProperty("dpiQualifier") public String dpiQualifier;
    @JsonProperty("screenWidthClass") public String screenWidthClass;
    @JsonProperty("diagonalInches") public double diagonalInches;

    public static final class Builder {
        public final ScreenInfo value = new ScreenInfo();

        public Builder densityDpi(int densityDpi) {
            value.densityDpi = densityDpi;
            return this;
        }

        public Builder widthDp(int widthDp) {
            value.widthDp = widthDp;
            return this;
        }

        public Builder heightDp(int heightDp) {
            value.heightDp = heightDp;
            return this;
        }

        public Builder widthPixels(int widthPixels) {
            value.widthPixels = widthPixels;
            return this;
        }

        public Builder heightPixels(int heightPixels) {
            value.heightPixels = heightPixels;
            return this;
        }

        public Builder sizeQualifier(String sizeQualifier) {
            value.sizeQualifier = sizeQualifier;
            return this;
        }

        public Builder dpiQualifier(String dpiQualifier) {
            value.dpiQualifier = dpiQualifier;
            return this;
        }

        public Builder screenWidthClass(String screenWidthClass) {
            value.screenWidthClass = screenWidthClass;
            return this;
        }

        public Builder diagonalInches(double diagonalInches) {
            value.diagonalInches = diagonalInches;
            return this;
        }

        public ScreenInfo build() {
            return value;
        }
    }
}
