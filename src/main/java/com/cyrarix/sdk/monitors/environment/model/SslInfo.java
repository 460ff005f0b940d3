package com.cyrarix.sdk.monitors.environment.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * TLS parameters, cipher algorithms and the security providers of AES and EC.
 */
public final class SslInfo {
    @JsonProperty("sslParameters") public SslParameters sslParameters;
    @JsonProperty("cipherAlgorithms") public List<String> cipherAlgorithms;
    @JsonProperty("aesProviders") public Map<String, List<String>> aesProviders;
    @JsonProperty("ecProviders") public Map<String, List<String>> ecProviders;

    public void sslParameters(SslParameters sslParameters) {
        this.sslParameters = sslParameters;
    }

    public void cipherAlgorithms(List<String> cipherAlgorithms) {
        this.cipherAlgorithms = cipherAlgorithms;
    }

    public void aesProviders(Map<String, List<String>> aesProviders) {
        this.aesProviders = aesProviders;
    }

    public void ecProviders(Map<String, List<String>> ecProviders) {
        this.ecProviders = ecProviders;
    }
}
