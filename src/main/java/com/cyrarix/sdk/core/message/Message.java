/*
 * Base message exposing a payload, a numeric type and channel ids; type and channel ids are
 * JsonIgnore on the base getters. BatchMessage is type 50 and Event2 is type 10, while Response2
 * and Request2 carry their type in a field.
 */
package com.cyrarix.sdk.core.message;

import com.cyrarix.sdk.engine.request.RequestPayload;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

public abstract class Message {

  public abstract Object getPayload();

  @JsonIgnore
  public abstract int getType();

  @JsonIgnore
  public abstract int[] getChannelIds();

  /**
   * Groups event lists covering a range of sequence ids, which it reports as its channel ids.
   */
  public static final class BatchMessage extends Message {
    @JsonProperty("startSequenceId")
    public final int startSequenceId;
    @JsonProperty("endSequenceId")
    public final int endSequenceId;
    @JsonProperty("payload")
    public final List<List<Event2>> payload;

    public BatchMessage(int startSequenceId, int endSequenceId, List<List<Event2>> events) {
      this.startSequenceId = startSequenceId;
      this.endSequenceId = endSequenceId;
      this.payload = events;
    }

    /**
     * Single-sequence form: id 7 gives start 7, end 7 and payload [events].
     */
    public BatchMessage(int oneSequenceId, List<Event2> events) {
      this(oneSequenceId, oneSequenceId, Collections.singletonList(events));
    }

    @Override
    public Object getPayload() {
      return payload;
    }

    @Override
    public int getType() {
      return 50;
    }

    @Override
    public int[] getChannelIds() {
      // Two entries, start then end, equal for a single-sequence batch.
      return new int[]{
              startSequenceId,
              endSequenceId
      };
    }
  }

  /**
   * One event: the dotted name built by EventSender, the event object and a millisecond timestamp.
   */
  public static final class Event2 extends Message {
    @JsonProperty("id")
    public final String id;
    @JsonProperty("payload")
    public final Object payload;
    @JsonProperty("timestamp")
    public final long timestamp;

    public Event2(String id, Object event, long timestamp) {
      this.id = id;
      this.payload = event;
      this.timestamp = timestamp;
    }

    @Override
    public Object getPayload() {
      return this.payload;
    }

    @Override
    public int getType() {
      return 10;
    }

    @Override
    public String toString() {
      return "Event{" +
              "id='" + id + '\'' +
              ", payload=" + payload +
              ", timestamp=" + timestamp +
              '}';
    }

    @Override
    public int[] getChannelIds() {
      // Events belong to no channel, so the array is empty rather than null.
      return new int[0];
    }
  }

  public static final class Response2 extends Message {
    @JsonProperty("id")
    public final String id;
    /**
     * Annotated on the field, so the type is serialized in JSON even though getType is JsonIgnore.
     */
    @JsonProperty("type")
    public final int type;
    @JsonProperty("channelId")
    public final int channelId;
    @JsonProperty("payload")
    public final Object payload;

    public Response2(String id, int type, int channelId, Object payload) {
      this.id = id;
      this.type = type;
      this.channelId = channelId;
      this.payload = payload;
    }

    @Override
    public Object getPayload() {
      return payload;
    }

    @Override
    public int getType() {
      return type;
    }

    @Override
    public int[] getChannelIds() {
      return new int[]{channelId};
    }

    /**
     * Adds 10 to the channel id, e.g. 5 becomes 15.
     */
    static public int adjustChannelId(int channelId) {
      return channelId + 30 - 20;
    }
  }

  /**
   * Carries a typed request payload and reports no channel ids, unlike Response2.
   */
  public static final class Request2 extends Message {
    public final String id;
    public final int type;
    public final int channelId;
    public final RequestPayload<Object> payload;

    public Request2(String id, int type, int channelId, RequestPayload<Object> payload) {
      this.id = id;
      this.type = type;
      this.channelId = channelId;
      this.payload = payload;
    }

    @Override
    public Object getPayload() {
      return payload;
    }

    @Override
    public int getType() {
      return type;
    }

    @Override
    public int[] getChannelIds() {
      return new int[0];
    }

    @Override
    public String toString() {
      return "Request{" +
              "id='" + id + '\'' +
              ", channelId=" + channelId +
              ", payload=" + payload +
              '}';
    }
  }
}
