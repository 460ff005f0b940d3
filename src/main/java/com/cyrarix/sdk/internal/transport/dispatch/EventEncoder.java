package com.cyrarix.sdk.internal.transport.dispatch;

import com.cyrarix.sdk.core.message.Message;
import com.cyrarix.sdk.core.message.RequestClassFactory;
import com.cyrarix.sdk.engine.request.RequestPayload;
import com.cyrarix.sdk.internal.protocol.SerializationException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;

/**
 * JSON form of the messages. Incoming requests get their arguments decoded into the class
 * registered for the request name; an unknown name keeps its arguments undecoded.
 */
public final class EventEncoder {
    public final RequestClassFactory requestClasses;
    public final ObjectMapper mapper = new ObjectMapper()
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public EventEncoder(RequestClassFactory requestClasses) {
        this.requestClasses = requestClasses;
    }

    public byte[] encode(Message message) throws SerializationException {
        try {
            return mapper.writeValueAsBytes(message);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    public Message decode(byte[] bytes) throws SerializationException {
        try {
            JsonNode root = mapper.readTree(bytes);
            String name = root.path("id").asText();
            JsonNode payload = root.path("payload");
            JsonNode args = payload.path("args");
            Class requestClass = requestClasses.getRequestClass(name);
            Object decodedArgs = args;
            if (requestClass != null) {
                //noinspection unchecked
                decodedArgs = mapper.convertValue(args.isMissingNode() || args.isNull() ? mapper.createObjectNode() : args, requestClass);
            }
            Object id = payload.has("id") ? mapper.treeToValue(payload.get("id"), Object.class) : null;
            return new Message.Request2(name, root.path("type").asInt(), root.path("channelId").asInt(),
                    new RequestPayload<>(id, decodedArgs));
        } catch (IOException | IllegalArgumentException e) {
            throw new SerializationException(e);
        }
    }
}
