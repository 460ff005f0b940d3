package com.cyrarix.sdk.monitors.events;

import androidx.core.util.Consumer;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.monitors.events.message.CustomEventMessage;
import com.cyrarix.sdk.monitors.events.model.CustomEventPayload;

public class CustomEventsMonitor extends Monitor {

	/**
	 * Forwards each payload from CustomEventsSender to the monitor's event stream; it is only
	 * reachable while the monitor is started.
	 */
	public Consumer<CustomEventPayload> eventConsumer = new Consumer<CustomEventPayload>() {
		@Override
		public void accept(CustomEventPayload customEventPayload) {
			sendEvent(new CustomEventMessage(
					customEventPayload.getName(),
					customEventPayload.getCategory(),
					customEventPayload.getPayload()
			));
		}
	};

	@Override
	public void setup() {

	}

	@Override
	public void start() {
		super.start();
		// Attaching here, not in setup, means events sent before start are logged and dropped.
		CustomEventsSender.instance.listener = eventConsumer;
	}

	@Override
	public void stop() {
		super.stop();
		// Detaching after stop makes later sends log instead of reaching a stopped monitor.
		CustomEventsSender.instance.listener = null;
	}

	@Override
	public String getId() {
		return "custom-events";
	}
}
