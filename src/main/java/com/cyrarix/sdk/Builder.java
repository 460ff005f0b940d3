/*
 * Collects SDK settings through a fluent builder and hands them to a CyraRixFactory when run is
 * called. The add methods fill a shared monitor list, and each add first drops any monitor of the
 * same exact class, so the last one added for a class wins. Metadata, the background flag, the
 * encryption key and a commands registry live on the builder until run copies their references
 * into a RunConfig. The factory supplied at construction decides what run returns.
 */
package com.cyrarix.sdk;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.activity.permission.PermissionUtils;
import com.cyrarix.sdk.transport.SdkConfigException;
import com.cyrarix.sdk.monitors.commands.CommandsMonitor;
import com.cyrarix.sdk.monitors.commands.CommandsRegistry;
import com.cyrarix.sdk.monitors.environment.EnvironmentMonitor;
import com.cyrarix.sdk.monitors.events.CustomEventsMonitor;
import com.cyrarix.sdk.monitors.file.FileSystemMonitor;
import com.cyrarix.sdk.monitors.http.HttpMonitor;
import com.cyrarix.sdk.monitors.http.filter.HTTPFilter;
import com.cyrarix.sdk.monitors.location.LocationMonitor;
import com.cyrarix.sdk.monitors.location.tracker.LocationTrackerImpl;
import com.cyrarix.sdk.monitors.log.LogMonitor;
import com.cyrarix.sdk.monitors.performance.PerformanceMonitor;
import com.cyrarix.sdk.monitors.screenshot.ScreenshotMonitor;
import com.cyrarix.sdk.monitors.sharedprefs.SharedPreferencesMonitor;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceFactory;
import com.cyrarix.sdk.monitors.sqlite.SQLiteMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.msgpack.core.Preconditions;

/**
 * Mutable and not synchronized; the public list and map are shared with the RunConfig that run
 * builds, not copied.
 */
public final class Builder {
  public final Context context;
  public final CyraRixFactory factory;
  public final List<Monitor> monitors = new ArrayList<>();
  public final Map<String, String> metadata;
  public final CommandsRegistry commandsRegistry;
  /**
   * Stays true unless collectDataInBackground(false) is called.
   */
  public boolean collectInBackground = true;
  /**
   * Stays null unless enableEncryption is called, and a null key turns off the encryption paths in
   * CyraRix.
   */
  public String encryptionKey;

  /**
   * Each new Builder installs the Android logger globally, replacing whatever logger CyrarixLogger
   * held before.
   */
  public Builder(@NonNull Context context, @NonNull CyraRixFactory factory) {
    this.context = context;
    this.factory = factory;
    metadata = new HashMap<>();
    commandsRegistry = new CommandsRegistry();
    CyrarixLogger.setLogger(new CyrarixLogger.AndroidLogger());
  }

  // Monitors

  public Builder addMonitor(@NonNull Monitor monitor) {
    // Replacing by class also moves the monitor to the end of the list, so adding X, Y, X gives
    // the order Y, X.
    removeMonitor(monitor.getClass());
    monitors.add(monitor);

    return this;
  }

  public Builder addCustomEventsMonitor() {
    return addMonitor(new CustomEventsMonitor());
  }

  public Builder addEnvironmentMonitor() {
    return addMonitor(new EnvironmentMonitor(context));
  }

  public Builder addHttpMonitor(HTTPFilter filter) {
    return addMonitor(new HttpMonitor(filter));
  }

  public Builder addHttpMonitor() {
    return addMonitor(new HttpMonitor());
  }

  public Builder addFileSystemMonitor() {
    return addMonitor(new FileSystemMonitor());
  }

  public Builder addLogMonitor(@Nullable LogMonitor.Filter filter) {
    return addMonitor(new LogMonitor(filter));
  }

  public Builder addLogMonitor() {
    return addMonitor(new LogMonitor());
  }

  public Builder addLocationMonitor() {
    return addMonitor(new LocationMonitor(new LocationTrackerImpl()));
  }

  public Builder addPerformanceMonitor() {
    return addMonitor(new PerformanceMonitor(context));
  }

  public Builder addScreenshotMonitor() {
    return addMonitor(new ScreenshotMonitor());
  }

  /**
   * The parameter is the database connection factory passed to SQLiteMonitor, not the builder's
   * CyraRixFactory field.
   */
  public Builder addSQLMonitor(@NonNull SQLiteMonitor.DatabaseConnectionFactory factory) {
    return addMonitor(new SQLiteMonitor(factory));
  }

  public Builder addSQLMonitor() {
    return addMonitor(new SQLiteMonitor());
  }

  public Builder addSharedPreferenceMonitor(@NonNull SharedPreferencesSourceFactory sourceFactory) {
    return addSharedPreferenceMonitor(sourceFactory, new SharedPreferencesMonitor.DefaultFilter());
  }

  public Builder addSharedPreferenceMonitor(@NonNull SharedPreferencesMonitor.Filter filter) {
    return addSharedPreferenceMonitor(SharedPreferencesSourceFactory.all(), filter);
  }

  public Builder addSharedPreferenceMonitor(@NonNull SharedPreferencesSourceFactory sourceFactory, @NonNull SharedPreferencesMonitor.Filter filter) {
    return addMonitor(new SharedPreferencesMonitor(sourceFactory, filter));
  }

  public Builder addSharedPreferenceMonitor() {
    return addSharedPreferenceMonitor(SharedPreferencesSourceFactory.all(), new SharedPreferencesMonitor.DefaultFilter());
  }

  /**
   * Only an exact class match counts, so a subclass instance is kept. The loop keeps the last
   * matching index and removes just that one entry.
   */
  public Builder removeMonitor(@NonNull Class clazz) {
    int index = -1;
    for (Monitor m : monitors) {
      if (clazz == m.getClass()) {
        index = monitors.indexOf(m);
      }
    }

    if (index >= 0) {
      monitors.remove(index);
    }

    return this;
  }

  public Builder addCustomCommandsMonitor() {
    return addMonitor(new CommandsMonitor(commandsRegistry));
  }

  // Settings & options

  public Builder addMetadata(@NonNull String key, @NonNull String value) {
    // Only the key is checked, so a null value can be stored. A repeated key overwrites the
    // earlier value.
    Preconditions.checkNotNull(key, "key can't be null");

    metadata.put(key, value);
    return this;
  }

  /**
   * Entries go through the single-pair method one at a time, so a null key throws after the
   * earlier entries are already stored.
   */
  public Builder addMetadata(@NonNull Map<String, String> map) {
    for (Map.Entry<String, String> entry : map.entrySet()) {
      addMetadata(entry.getKey(), entry.getValue());
    }

    return this;
  }

  /**
   * Each default replaces a monitor of the same class added earlier: addHttpMonitor(filter)
   * followed by withDefaultMonitors leaves an unfiltered HttpMonitor.
   */
  public Builder withDefaultMonitors() {
    addMonitor(new EnvironmentMonitor(context));
    addMonitor(new PerformanceMonitor(context));
    addSharedPreferenceMonitor();
    addFileSystemMonitor();
    addMonitor(new LogMonitor());
    addMonitor(new HttpMonitor());
    addMonitor(new SQLiteMonitor());
    addMonitor(new ScreenshotMonitor());
    // The commands monitor shares this builder's registry, the same one later passed to
    // CyraRix.
    addCustomCommandsMonitor();

    // The location monitor is added only when PermissionUtils reports these permissions granted;
    // otherwise the builder just logs a debug line.
    if (!PermissionUtils.hasPermissions(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
      CyrarixLogger.d("Location permissions are not granted.");
    } else {
      addLocationMonitor();
    }

    addCustomEventsMonitor();
    return this;
  }

  public Builder collectDataInBackground(boolean collectInBackground) {
    this.collectInBackground = collectInBackground;
    return this;
  }

  public Builder enableEncryption(String encryptionKey) {
    this.encryptionKey = encryptionKey;
    return this;
  }

  // Run

  /**
   * @throws SdkConfigException
   */
  public CyraRix run(@NonNull String apiKey) {
    // TextUtils.isEmpty is true for both null and "", so either throws before any config is built.
    if (TextUtils.isEmpty(apiKey)) {
      throw new SdkConfigException("Key must not be null or empty");
    }

    final RunConfig config = new RunConfig();
    config.collectInBackground = collectInBackground;
    // The list and map are passed by reference. CyraRix.create removes its reserved keys from
    // this same metadata map.
    config.monitors = monitors;
    config.context = context;
    config.apiKey = apiKey;
    config.metadata = metadata;
    config.encryptionKey = encryptionKey;
    config.commandsRegistry = commandsRegistry;
    // With the factories from CyraRix.build this goes to CyraRix.create, which returns the
    // existing instance and ignores this config if one was already created.
    return factory.create(config);
  }

  public interface CyraRixFactory {
    CyraRix create(RunConfig config);
  }

  /**
   * Plain carrier with no checks of its own; encryptionKey is the one field marked nullable.
   */
  public static final class RunConfig {

    public boolean collectInBackground;
    public List<Monitor> monitors;
    public Context context;
    public String apiKey;
    public Map<String, String> metadata;
    @Nullable
    public String encryptionKey;
    public CommandsRegistry commandsRegistry;
  }
}
