package com.cyrarix.sdk.monitors.events.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An event of the host app's own, sent with CustomEventsSender.send.
 */
public final class CustomEventPayload {
	@NonNull
	public final String name;
	@Nullable
	public final String category;
	@Nullable
	public final Object payload;

	/**
	 * The annotations only guide tooling. The constructor does not check name, so a null name is
	 * stored as is.
	 */
	public CustomEventPayload(@NonNull String name, @Nullable String category, @Nullable Object payload) {
		this.name = name;
		this.category = category;
		this.payload = payload;
	}

	@NonNull
	public String getName() {
		return name;
	}

	@Nullable
	public String getCategory() {
		return category;
	}

	@Nullable
	public Object getPayload() {
		return payload;
	}
}
