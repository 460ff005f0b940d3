package com.cyrarix.sdk.monitors.environment.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Default and supported TLS protocols and cipher suites.
 */
public final class SslParameters {
    @JsonProperty("protocols") public String[] protocols;
    @JsonProperty("cipherSuites") public String[] cipherSuites;
    @JsonProperty("supportedProtocols") public String[] supportedProtocols;
    @JsonProperty("supportedCipherSuites") public String[] supportedCipherSuites;

    public static final class Builder {
        public final SslParameters value = new SslParameters();

        public Builder protocols(String[] protocols) {
            value.protocols = protocols;
            return this;
        }

        public Builder cipherSuites(String[] cipherSuites) {
            value.cipherSuites = cipherSuites;
            return this;
        }

        public Builder supportedProtocols(String[] supportedProtocols) {
            value.supportedProtocols = supportedProtocols;
            return this;
        }

        public Builder supportedCipherSuites(String[] supportedCipherSuites) {
            value.supportedCipherSuites = supportedCipherSuites;
            return this;
        }

        public SslParameters build() {
            return value;
        }
    }
}
