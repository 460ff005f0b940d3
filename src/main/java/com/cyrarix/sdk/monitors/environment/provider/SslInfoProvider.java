/*
 * Describes the platform's TLS and cryptography setup: the default and supported protocols and
 * cipher suites of a fresh TLS context, the registered cipher algorithm names, and, per security
 * provider, the services whose algorithm mentions AES or EC. Each get call fills a new SslInfo and
 * also keeps it in the public sslInfo field, so that field holds the latest result.
 */
package com.cyrarix.sdk.monitors.environment.provider;

import android.content.Context;

import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import com.cyrarix.sdk.monitors.environment.model.SslInfo;
import com.cyrarix.sdk.monitors.environment.model.SslParameters;

public class SslInfoProvider implements Provider2<SslInfo> {

    public SslInfo sslInfo;

    public SslInfoProvider(Context context) {

    }

    @Override
    public SslInfo get() {
        this.sslInfo = new SslInfo();

        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the installed defaults; the context
            // must be initialised before its parameters are read.
            sslContext.init(null, null, new SecureRandom());
            final SSLParameters defaultSSLParameters = sslContext.getDefaultSSLParameters();

            final String[] protocols = defaultSSLParameters.getProtocols();
            final String[] cipherSuites = defaultSSLParameters.getCipherSuites();

            final SSLParameters supportedSSLParameters = sslContext.getSupportedSSLParameters();
            final String[] supportedProtocols = supportedSSLParameters.getProtocols();
            final String[] supportedCipherSuites = supportedSSLParameters.getCipherSuites();

            final SslParameters.Builder builder = new SslParameters.Builder()
                    .protocols(protocols)
                    .cipherSuites(cipherSuites)
                    .supportedProtocols(supportedProtocols)
                    .supportedCipherSuites(supportedCipherSuites);

            final SslParameters sslParameters = builder.build();
            sslInfo.sslParameters(sslParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ArrayList<String> algorithmList = new ArrayList<>();
        // The names are copied into a list in the set's iteration order; an empty set gives an
        // empty list.
        final Set<String> algorithms = Security.getAlgorithms("cipher");
        for (String a : algorithms) {
            algorithmList.add(a);
        }
        sslInfo.cipherAlgorithms(algorithmList);

        final Map<String, List<String>> aesProviders = filterServices("AES");
        final Map<String, List<String>> ecProviders = filterServices("EC");

        sslInfo.aesProviders(aesProviders);
        sslInfo.ecProviders(ecProviders);

        return sslInfo;
    }

    /**
     * Maps each provider to its matching services, sorted as "type/algorithm/class" strings; the
     * match is a case-insensitive substring test, so "EC" also catches "ECDH" and
     * "SHA256withECDSA". Providers with no match are left out, and the map keeps the provider
     * order returned by Security.
     */
    public final Map<String, List<String>> filterServices(String filterAlgo) {

        final Map<String, List<String>> services = new LinkedHashMap<>();

        for (Provider provider : Security.getProviders()) {
            // %f prints the version with six decimals, so version 1.0 gives a key like
            // "Name/Info/1.000000"; two providers with the same key leave only the later one in
            // the map.
            final String key = String.format(Locale.US, "%s/%s/%f", provider.getName(), provider.getInfo(), provider.getVersion());
            final Set<Provider.Service> providerServices = provider.getServices();
            final ArrayList<String> filteredProviders = new ArrayList<>();

            for (Provider.Service s : providerServices) {
                if (s.getAlgorithm().toLowerCase().contains(filterAlgo.toLowerCase())) {
                    final String formatted = String.format(Locale.US, "%s/%s/%s", s.getType(), s.getAlgorithm(), s.getClassName());
                    filteredProviders.add(formatted);
                }
            }

            if (!filteredProviders.isEmpty()) {
                Collections.sort(filteredProviders);
                services.put(key, filteredProviders);
            }
        }

        return services;
    }
}
