package com.cyrarix.sdk.monitors.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.events.model.CustomEventPayload;

/**
 * Process-wide bridge between app code and the custom events monitor, which attaches itself as
 * listener.
 */
public final class CustomEventsSender {
	public static final CustomEventsSender instance = new CustomEventsSender();

	@Nullable
	public Consumer<CustomEventPayload> listener;

	public static void send(@NonNull CustomEventPayload payload) {
		// Read once into a local so a concurrent detach cannot turn it null between the check and
		// the call.
		Consumer<CustomEventPayload> listener = instance.listener;
		if (listener == null) {
			CyrarixLogger.i("Custom events monitor is not attached. "
			+ "Looks like custom events monitor is not enabled. "
			+ "Please enable it on SDK initialization");
		} else {
			listener.accept(payload);
		}
	}
}
