package com.cyrarix.sdk;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.EventSender;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.filecache.CacheStorage;
import com.cyrarix.sdk.internal.errors.ErrorEvent;
import com.cyrarix.sdk.scheduler.MonitorScheduler;
import com.cyrarix.sdk.scheduler.Sampler;
import com.cyrarix.sdk.monitors.commands.CommandsRegistry;

import org.msgpack.core.Preconditions;

/**
 * The fields stay null until initialize() runs. Sending or scheduling before then dereferences
 * null collaborators.
 */
public abstract class Monitor {
  public RequestRouter requestRouter;
  public EventSender messageSender;
  public MonitorScheduler scheduler;
  public CacheStorage cache;
  public Context context;

  public CacheStorage getCache() {
    return cache;
  }

  public Context getContext() {
    return context;
  }

  public void installDebugCommands(@NonNull CommandsRegistry commandsRegistry) {
    // no-op, override in monitor
  }

  /**
   * Subclasses must call super, or the router, sender, scheduler and cache remain unset.
   */
  @CallSuper
  public void initialize(@NonNull Context context,
                  @NonNull RequestRouter requestRouter,
                  @NonNull EventSender messageSender,
                  @NonNull MonitorScheduler scheduler,
                  @NonNull final CacheStorage cacheStorage) {
    this.context = context;
    this.requestRouter = requestRouter;
    this.messageSender = messageSender;
    this.scheduler = scheduler;
    this.cache = cacheStorage;
  }

  public abstract String getId();

  public abstract void setup();

  public void start() {
  }

  public void stop() {
  }

  /**
   * If the exception has no message, its string form is sent instead.
   */
  public void sendError(Throwable exception, int... labels) {
    String message = exception.getMessage();
    sendError(message != null ? message : exception.toString(), labels);
  }

  public void sendError(String message, int... labels) {
    Preconditions.checkNotNull(message, "error must be not null");

    sendEvent(new ErrorEvent(message), labels);
  }

  /**
   * This method should be called to send event without any request.
   *
   * @param event message to sent
   */
  public <T> void sendEvent(T event, int... labels) {
    // The labels are accepted but not forwarded; only the monitor id and the event are sent.
    Preconditions.checkNotNull(event, "event must be not null");

    messageSender.send(getId(), event);
  }

  /**
   * This method should be used to schedule new events stream.
   *
   * @param eventClass class which should be returned by the sampler
   * @param sampler    an object which will be called at defined interval to get new events
   * @param interval   a delta between samples
   */
  public <T> void schedule(Class<T> eventClass, Sampler<T> sampler, long interval, int... labels) {
    Preconditions.checkNotNull(eventClass, "eventClass must be not null");
    Preconditions.checkNotNull(sampler, "sampler must be not null");
    Preconditions.checkArgument(interval > 0, "interval must be greater than 0");

    // Each schedule call also calls start() on the shared scheduler.
    scheduler.schedule(getId(), eventClass, sampler, interval, labels);
    scheduler.start();
  }

  public <T> void stopScheduler(Class<T> clazz) {
    scheduler.cancel(clazz);
  }

  /**
   * Null arguments fail fast with IllegalArgumentException instead of reaching the router.
   */
  public <T> void on(Class<T> clazz, final RequestHandler<T> handler) {
    if (clazz == null) {
      throw new IllegalArgumentException("CyraRix: requestClass must be not null");
    }
    if (handler == null) {
      throw new IllegalArgumentException("CyraRix: handler must be not null");
    }

    requestRouter.subscribe(clazz, handler);
  }

  public <RT, T extends AnsRequest<RT>> void on(Class<T> clazz, final AnsRequestHandler<T, RT> handler) {
    if (clazz == null) {
      throw new IllegalArgumentException("CyraRix: requestClass must be not null");
    }
    if (handler == null) {
      throw new IllegalArgumentException("CyraRix: handler must be not null");
    }

    requestRouter.subscribe(clazz, handler);
  }

}
