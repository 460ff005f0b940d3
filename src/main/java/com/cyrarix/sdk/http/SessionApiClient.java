package com.cyrarix.sdk.http;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.metadata.MetadataStorage;
import com.cyrarix.sdk.model.ErrorResponse;
import com.cyrarix.sdk.model.SessionInfo;
import com.cyrarix.sdk.model.StartSessionRequest;
import com.cyrarix.sdk.platform.PlatformSource;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Starts sessions with POST "sessions". A refusal carries an error code, which becomes an
 * ApiException; a body without a known code counts as UNKNOWN.
 */
public final class SessionApiClient implements SessionApi {
    public static final int PROTOCOL_VERSION = 1;

    public interface PayloadProvider {
        @Nullable
        byte[] getPayload();
    }

    public final HttpTransport transport;
    public final DeviceClientInfoProvider clientInfoProvider;
    public final PlatformSource platform;
    public final MetadataStorage metadataStorage;
    public final PayloadProvider publicKeyProvider;
    public final List<Monitor> monitors;
    public final ObjectMapper mapper;
    public final String apiKey;

    public SessionApiClient(HttpTransport transport, DeviceClientInfoProvider clientInfoProvider, PlatformSource platform,
                            MetadataStorage metadataStorage, PayloadProvider publicKeyProvider, List<Monitor> monitors,
                            ObjectMapper mapper, String apiKey) {
        this.transport = transport;
        this.clientInfoProvider = clientInfoProvider;
        this.platform = platform;
        this.metadataStorage = metadataStorage;
        this.publicKeyProvider = publicKeyProvider;
        this.monitors = monitors;
        this.mapper = mapper;
        this.apiKey = apiKey;
    }

    @Override
    public SessionInfo startSession(@Nullable String token) throws ConnectException, ApiException {
        List<StartSessionRequest.MonitorInfo> monitorInfos = new ArrayList<>();
        for (Monitor monitor : monitors) {
            monitorInfos.add(new StartSessionRequest.MonitorInfo(monitor.getId(), true));
        }
        StartSessionRequest request = new StartSessionRequest(apiKey, token, publicKeyProvider.getPayload(),
                clientInfoProvider.getClientInfo(), monitorInfos, new HashMap<>(metadataStorage.getMetadata()),
                platform.name(), PROTOCOL_VERSION);
        HttpResponse response;
        try {
            response = transport.post2("sessions", Collections.<String, String>emptyMap(), mapper.writeValueAsString(request));
        } catch (IOException e) {
            if (e instanceof ConnectException) {
                throw (ConnectException) e;
            }
            throw new IllegalStateException(e);
        }
        try {
            if (response.getStatusCode() / 100 == 2) {
                return mapper.readValue(response.getBody(), SessionInfo.class);
            }
            throw new ApiException(mapper.readValue(response.getBody(), ErrorResponse.class).getCode());
        } catch (IOException e) {
            throw new ApiException(ErrorResponse.ErrorCode.UNKNOWN);
        }
    }
}
