/*
 * Contract for registering periodic samplers per event class, starting them and cancelling them.
 */
package com.cyrarix.sdk.scheduler;

public interface MonitorScheduler {

    <T> void schedule(String monitorId, Class<T> eventClass, Sampler<T> sampler, long samplingInterval, int... eventTypes);

    void start();

    <T> void cancel(Class<T> eventClass);

}
