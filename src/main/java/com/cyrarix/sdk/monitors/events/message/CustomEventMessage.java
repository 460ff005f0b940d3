package com.cyrarix.sdk.monitors.events.message;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sent as the "custom-event" event. Its three fields mirror CustomEventPayload, and payload is
 * written as whatever object it holds.
 */
@Event("custom-event")
public final class CustomEventMessage {
	@JsonProperty("name") public final String name;
	@JsonProperty("category") public final String category;
	@JsonProperty("payload") public final Object payload;

	public CustomEventMessage(String name, String category, Object payload) {
		this.name = name;
		this.category = category;
		this.payload = payload;
	}
}
