/*
 * Holds the process-wide SDK instance and builds everything it runs on. CyraRix.build returns a
 * Builder whose factory calls create, which pulls reserved settings out of the metadata map and
 * runs the constructor once under a lock. The constructor wires an HTTP transport, crash
 * reporting, a metadata store, a session API client, a WebSocket client, event storage and a plain
 * or encrypted event sender into a CyraRixState. Then, if the store-environment check allows it,
 * it initializes every monitor with shared routing and sending objects. start, stop and isStarted
 * later act on that state and its coordinator.
 */
package com.cyrarix.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.activity.lifecicle.ActivityLifecycleTracker;
import com.cyrarix.sdk.core.message.RequestRegistry;
import com.cyrarix.sdk.core.requestrouter.RequestRouterImpl;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.NamedThreadFactory;
import com.cyrarix.sdk.core.util.device.DeviceIdentity;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.background.AppConfig;
import com.cyrarix.sdk.background.ExponentialBackoffPolicy;
import com.cyrarix.sdk.http.DeviceClientInfoProvider;
import com.cyrarix.sdk.http.OkHttpTransport;
import com.cyrarix.sdk.http.SessionApiClient;
import com.cyrarix.sdk.metadata.MetadataStore;
import com.cyrarix.sdk.metadata.SessionMetadataClient;
import com.cyrarix.sdk.model.SessionInfo;
import com.cyrarix.sdk.platform.PlatformDetector;
import com.cyrarix.sdk.filecache.CacheStorage;
import com.cyrarix.sdk.filecache.CacheStrategy;
import com.cyrarix.sdk.filecache.FileCacheStorageFactory;
import com.cyrarix.sdk.filecache.NoOpCacheStorageFactory;
import com.cyrarix.sdk.transport.SocketClient;
import com.cyrarix.sdk.transport.connectivity.ConnectivityMonitor;
import com.cyrarix.sdk.websocket.WebSocketFactory;
import com.cyrarix.sdk.websocket.WebSocketTransport;
import com.cyrarix.sdk.crash.ClientInfo;
import com.cyrarix.sdk.crash.ClientInfoProvider;
import com.cyrarix.sdk.crash.DefaultCrashFilter;
import com.cyrarix.sdk.crash.SentryReporter;
import com.cyrarix.sdk.crash.UncaughtHandler;
import com.cyrarix.sdk.crash.model.ApplicationInfoProvider;
import com.cyrarix.sdk.internal.crash.appinfo.DefaultApplicationInfoProvider;
import com.cyrarix.sdk.storage.EventsDbHelper;
import com.cyrarix.sdk.storage.EventsRepository;
import com.cyrarix.sdk.scheduler.MonitorScheduler;
import com.cyrarix.sdk.scheduler.SamplingScheduler;
import com.cyrarix.sdk.internal.store.PlayStoreAvailability;
import com.cyrarix.sdk.internal.store.StoreAvailability;
import com.cyrarix.sdk.internal.transport.ConnectionPool;
import com.cyrarix.sdk.internal.transport.EventHub;
import com.cyrarix.sdk.compression.Lz4Compressor;
import com.cyrarix.sdk.internal.transport.dispatch.EncryptedEventSender;
import com.cyrarix.sdk.internal.transport.dispatch.EventDispatcher;
import com.cyrarix.sdk.internal.transport.dispatch.EventEncoder;
import com.cyrarix.sdk.internal.transport.dispatch.EventSender;
import com.cyrarix.sdk.monitors.commands.CommandsRegistry;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.CertificatePinner;

import org.msgpack.core.Preconditions;

import bootstrap.CryptoManagerFactory;
import bootstrap.MonitorInitializer;
import bootstrap.SessionSupport;

public final class CyraRix {
  public static final String METADATA_KEY_DEVICE_NAME = "userSpecifiedDeviceName";
  /**
   * Guards the second null check in create; instance is volatile so the unlocked first read sees a
   * fully published object.
   */
  public static final Object lock = new Object();
  public static volatile CyraRix instance;
  public final MetadataStore metadataManager;
  public final StoreAvailability storeAvailability;

  public final CyraRixState core;

  /**
   * Comes from the CYRARIX_CHECK_STORE_ENVIRONMENT metadata value and is true when that key is
   * absent.
   */
  public final boolean checkStoreEnvironment;

  public final CommandsRegistry commandsRegistry;

  /**
   * Null until setSessionUrlListener is called, and it may be set back to null.
   */
  public SessionUrlListener sessionUrlListener;

  public CyraRixState.StateListener defaultListener = new DefaultListener(this);

  /**
   * Assembly order matters. The anonymous ClientInfoProvider and AppConfig read
   * CyraRix.this.core only when they are called, and core is not assigned until further down.
   * Neither may be invoked before that assignment.
   */
  public CyraRix(
      @NonNull List<Monitor> monitor,
      @NonNull Application app,
      @NonNull String host,
      @NonNull String apiKey,
      @Nullable String encryptionKey,
      boolean collectInBackground,
      boolean checkStoreEnvironment,
      boolean sslPinningEnabled,
      @NonNull Map<String, String> metadata,
      CommandsRegistry commandsRegistry) {

    // Holds three SHA-256 pins for one wildcard host pattern; they are used only when
    // sslPinningEnabled is true.
    final CertificatePinner pinnedCertificatePinner = new CertificatePinner.Builder()
        .add("*.cyrarix.com", "sha256/6FoubLeca3dKK5ucZOHtoV4XUB3KTbFJHlVE5R7s8oQ=")
        .add("*.cyrarix.com", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
        .add("*.cyrarix.com", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
        .build();

    this.commandsRegistry = commandsRegistry;

    // Debug commands go into the shared registry before the isStartAllowed check, so they are
    // registered even when monitors are never initialized.
    for (Monitor m : monitor) {
      m.installDebugCommands(this.commandsRegistry);
    }

    Preconditions.checkNotNull(monitor, "monitors can't be null");
    Preconditions.checkArgument(!monitor.isEmpty(), "monitors can't be empty");
    Preconditions.checkNotNull(app, "application can't be null");

    // The HTTP monitor flag simply follows whether an encryption key was given.
    com.cyrarix.sdk.monitors.http.MonitorFlags.setEnabled(encryptionKey != null);


    DeviceIdentity deviceIdentity = new DeviceIdentity(app);
    DeviceIdentity monitorInfoSource = new DeviceIdentity(app);

    ApplicationInfoProvider applicationInfoProvider = new DefaultApplicationInfoProvider(app, deviceIdentity);

    ClientInfoProvider clientInfoProvider = new ClientInfoProvider() {
      @Override
      public ClientInfo getClientInfo() {
        // The coordinator is read on every call, so each report carries the state and session id
        // current at that moment.
        final ConnectionManager connectionManager = CyraRix.this.core.coordinator;
        return new ClientInfo(
            "1.4.4", // SDK version
            host,
            apiKey,
            connectionManager.stateSnapshot.state,
            connectionManager.getSessionId()
        );
      }
    };

    // With pinning enabled the transports get the pinned certificates; otherwise they get
    // CertificatePinner.DEFAULT, which holds no pins.
    final CertificatePinner certificatePinner = sslPinningEnabled ? pinnedCertificatePinner : CertificatePinner.DEFAULT;
    final OkHttpTransport httpTransport = new OkHttpTransport(certificatePinner, host);

    // Unknown JSON fields are ignored, but a missing creator property fails deserialization.
    final ObjectMapper objectMapper = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .configure(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES, true);

    final SentryReporter sentryReporter = new SentryReporter(httpTransport, applicationInfoProvider, objectMapper);
    // The uncaught-exception handler is installed during construction, whatever isStartAllowed
    // later returns.
    UncaughtHandler.install(sentryReporter, new DefaultCrashFilter());
    ActivityLifecycleTracker.init(app);

    final RequestRegistry requestRegistry = new RequestRegistry();
    final ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor(app);
    // Metadata work runs on its own single-thread executor. The AppConfig reads the current
    // session from core lazily, each time it is asked.
    metadataManager = new MetadataStore(
        metadata,
        Executors.newSingleThreadExecutor(
            new NamedThreadFactory(
                Executors.defaultThreadFactory(),
                MetadataStore.class.hashCode()
            )
        ),
        new SessionMetadataClient(
            httpTransport,
            objectMapper
        ),
        new AppConfig() {
          @Nullable
          @Override
          public SessionInfo getSessionInfo() {
            return CyraRix.this.core.coordinator.stateSnapshot.session;
          }
        });

    final CryptoManagerFactory cryptoManagerFactory = new CryptoManagerFactory();
    CryptoManager cryptoManager = cryptoManagerFactory.createCryptoManager(encryptionKey);

    // The payload provider's enabled flag is fixed here from cryptoManager.isEnabled() and is not
    // re-read later.
    final SessionApiClient client = new SessionApiClient(
        httpTransport,
        new DeviceClientInfoProvider(
            app,
            monitorInfoSource,
            deviceIdentity
        ),
        new PlatformDetector(PlatformDetector.createFlutterCheck(), PlatformDetector.createReactCheck()),
        metadataManager,
        new EncryptedKeyProvider(cryptoManager.isEnabled(), cryptoManager),
        monitor,
        objectMapper,
        apiKey
    );

    final ConnectionPool connectionPool = new ConnectionPool();
    // The WebSocket factory gets the same pinner choice as the HTTP transport.
    final WebSocketTransport webSocketTransport = new WebSocketTransport(
        connectionPool,
        new WebSocketFactory(certificatePinner)
    );
    final SocketClient socketClient = new SocketClient(webSocketTransport);

    final EventsDbHelper eventsDbHelper = new EventsDbHelper(app);
    final EventsRepository eventDataStorage = new EventsRepository(eventsDbHelper);

    this.checkStoreEnvironment = checkStoreEnvironment;
    this.storeAvailability = new PlayStoreAvailability(app);

    final ConnectionManager connectionManager = new ConnectionManager(new ExponentialBackoffPolicy());

    // With an encryption key, monitor caches use the no-op factory, so nothing is written to file
    // caches; without one they are file-backed.
    final CacheStrategy cacheStrategy = encryptionKey == null
        ? new FileCacheStorageFactory(app)
        : new NoOpCacheStorageFactory();


    final RequestRouterImpl requestRouter = new RequestRouterImpl(requestRegistry, cryptoManager);
    final Lz4Compressor compressor = new Lz4Compressor();
    // One Lz4Compressor instance is passed both as the compressor and as the single entry of the
    // list.
    final EventDispatcher dispatcher = new EventDispatcher(new EventEncoder(requestRegistry), compressor, Collections.singletonList(compressor));

    final EventSender eventSender;
    // With a key, events pass through the encrypting sender, which wraps the plain dispatcher;
    // without one the dispatcher sends directly.
    if (encryptionKey != null) {
      eventSender = new EncryptedEventSender(dispatcher, cryptoManager);
    } else {
      eventSender = dispatcher;
    }

    core = new CyraRixState(
        collectInBackground,
        client,
        socketClient,
        connectivityMonitor,
        eventDataStorage,
        requestRouter,
        cacheStrategy,
        connectionManager,
        sentryReporter,
        eventSender,
        new EventHub(),
        new SessionSupport(),
        defaultListener
    );
    applicationInfoProvider.setContextProvider(clientInfoProvider);

    // When start is not allowed, no monitor is initialized and no session starter is set, and
    // start() later does nothing.
    if (isStartAllowed()) {
      final com.cyrarix.sdk.core.message.EventSender messageSender = new com.cyrarix.sdk.core.message.EventSender(core.messageListener);
      for (Monitor m : monitor) {
        // Any Throwable is caught per monitor, so one failing monitor is logged and the rest still
        // initialize.
        try {
          // Each monitor gets a cache chosen by its id and its own SamplingScheduler, while all
          // share one messageSender and router.
          final CacheStorage cache = core.appInfo.storageFor(m.getId());
          final MonitorScheduler scheduler = new SamplingScheduler(messageSender);
          m.initialize(app, core.requestRouter, messageSender, scheduler, cache);
        } catch (Throwable e) {
          CyrarixLogger.e(e);
        }
      }

      if (!core.enabled) {
        core.lifecycle.start();
      }
      core.coordinator.setStarter(new SessionStarter(core.coordinator, new MonitorInitializer(core, monitor)));
    }
  }


  /**
   * False only when the check is on and a store environment is detected: check true with store
   * true gives false, and check false always gives true.
   */
  public final boolean isStartAllowed() {
    return !checkStoreEnvironment || !storeAvailability.isStoreEnvironment();
  }

  /**
   * Only the first call builds an instance. Later calls log, return the same instance and leave
   * their config's metadata untouched.
   */
  public static CyraRix create(Builder.RunConfig config) {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          // Reserved keys are removed from the caller's map, so they never reach MetadataStore as
          // ordinary metadata.
          String host = config.metadata.remove("CYRARIX_API_HOST");
          if (host == null) {
            host = "https://api.cyrarix.com";
          }

          String checkStoreEnvironmentObj = config.metadata.remove("CYRARIX_CHECK_STORE_ENVIRONMENT");
          // Absent means true; otherwise Boolean.parseBoolean applies, so "TRUE" gives true but
          // "yes" or "1" gives false.
          boolean checkStoreEnvironment = checkStoreEnvironmentObj == null || Boolean.parseBoolean(checkStoreEnvironmentObj);

          String sslPinningEnabledObj = config.metadata.remove("CYRARIX_SSL_PINING_ENABLED");
          boolean sslPinningEnabled = sslPinningEnabledObj == null || Boolean.parseBoolean(sslPinningEnabledObj);

          // Assumes the application context is an Application, since the cast would throw
          // otherwise.
          Application application = (Application) config.context.getApplicationContext();

          instance = new CyraRix(
              config.monitors,
              application,
              host,
              config.apiKey,
              config.encryptionKey,
              config.collectInBackground,
              checkStoreEnvironment,
              sslPinningEnabled,
              config.metadata,
              config.commandsRegistry);
        }
      }
    } else {
      CyrarixLogger.d("CyraRix is already initialized");
    }

    return instance;
  }

  @Deprecated
  public static Builder build(@NonNull Context context) {
    // Kept for Context callers; it behaves the same as the Application overload and routes to
    // create.
    return new Builder(context, new Builder.CyraRixFactory() {
      @Override
      public CyraRix create(Builder.RunConfig config) {
        return CyraRix.create(config);
      }
    });
  }

  public static Builder build(@NonNull Application application) {
    return new Builder(application, new Builder.CyraRixFactory() {
      @Override
      public CyraRix create(Builder.RunConfig config) {
        return CyraRix.create(config);
      }
    });
  }

  @Nullable
  public static CyraRix shared() {
    return instance;
  }

  public CommandsRegistry commands() {
    return this.commandsRegistry;
  }

  /**
   * Clearing instance lets the next create build a fresh SDK; the old object stays stopped but is
   * not otherwise torn down here.
   */
  public void destroy() {
    stop();
    instance = null;
  }

  public boolean isStarted() {
    // Any coordinator state other than DISABLED counts as started, including states reached before
    // a session exists.
    return core.coordinator.stateSnapshot.state != ConnectionState.DISABLED;
  }

  public void removeMetadataValue(@NonNull String key) {
    metadataManager.remove(key);
  }

  public void setMetadataValue(@NonNull String key, @NonNull String value) {
    metadataManager.put(key, value);
  }

  public void setSessionUrlListener(@Nullable SessionUrlListener sessionUrlListener) {
    this.sessionUrlListener = sessionUrlListener;
  }

  public void start() {
    // Unpauses monitors and starts them only when the store-environment check allows it; otherwise
    // the call is ignored.
    if (isStartAllowed()) {
      core.monitorsPaused = false;
      core.startMonitors();
    }
  }

  public void stop() {
    // Pauses monitors first, then sets the coordinator to DISABLED, which makes isStarted return
    // false.
    core.monitorsPaused = true;
    core.coordinator.setState(ConnectionState.DISABLED);
  }

  /**
   * The state listener that leads StateChangeTask back to this instance's session URL listener.
   */
  public static final class DefaultListener implements CyraRixState.StateListener {
    public final CyraRix outer;

    public DefaultListener(CyraRix outer) {
      this.outer = outer;
    }
  }

  /**
   * Supplies the session API client with the encrypted public key when encryption is enabled, and
   * with nothing otherwise.
   */
  public static final class EncryptedKeyProvider implements SessionApiClient.PayloadProvider {

    public final boolean enabled;
    public final CryptoManager cryptoManager;

    public EncryptedKeyProvider(boolean enabled, CryptoManager cryptoManager) {
      this.enabled = enabled;
      this.cryptoManager = cryptoManager;
    }

    @Override
    @Nullable
    public byte[] getPayload() {
      // Returns null when disabled, so the session client gets no key payload.
      return enabled ? cryptoManager.provideEncryptedSDKCPublicKey() : null;
    }
  }
}
