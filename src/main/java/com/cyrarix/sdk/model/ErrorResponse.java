/*
 * Reads an error body from the server; only the required code field is mapped, and any other JSON
 * properties are ignored.
 */
package com.cyrarix.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorResponse {

    @JsonProperty(value = "code", required = true)
    public ErrorCode code;

    public ErrorCode getCode() {
        return code;
    }

    public enum ErrorCode {
        @JsonProperty("invalid-params")
        INVALID_PARAMS,

        @JsonProperty("platform-mismatch")
        PLATFORM_MISMATCH,

        @JsonProperty("billing-required")
        BILLING_REQUIRED,

        @JsonProperty("app-locked")
        APP_LOCKED,

        @JsonProperty("app-not-found")
        APP_NOT_FOUND,

        @JsonProperty("dispatchers-not-available")
        NO_DISPATCHERS,

        @JsonProperty("encryption-required")
        ENCRYPTION_REQUIRED,

        @JsonProperty("missing-sdk-public-key")
        MISSING_SDK_PUBLIC_KEY,

        @JsonProperty("unknown")
        UNKNOWN,
    }


}
