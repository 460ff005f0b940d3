package com.cyrarix.sdk.monitors.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.message.EventSender;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.filecache.CacheStorage;
import com.cyrarix.sdk.monitors.sharedprefs.event.ContentUpdatedEvent;
import com.cyrarix.sdk.monitors.sharedprefs.event.RemoveValueEvent;
import com.cyrarix.sdk.monitors.sharedprefs.events.ValueChangedEvent;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceFile;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;
import com.cyrarix.sdk.monitors.sharedprefs.request.ClearSharedPreferencesRequest;
import com.cyrarix.sdk.monitors.sharedprefs.request.DeleteFileRequest;
import com.cyrarix.sdk.monitors.sharedprefs.request.GetContentRequest;
import com.cyrarix.sdk.monitors.sharedprefs.request.GetFilesRequest;
import com.cyrarix.sdk.monitors.sharedprefs.request.GetPreferenceRequest;
import com.cyrarix.sdk.monitors.sharedprefs.request.RemovePreferenceRequest;
import com.cyrarix.sdk.monitors.sharedprefs.request.SetPreferenceRequest;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSource;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceFactory;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceObserver;
import com.cyrarix.sdk.scheduler.MonitorScheduler;

import preferenceio.PreferenceNotFoundException;
import preferenceio.PreferenceWriteException;
import preferenceio.PreferencesReader;
import preferenceio.PreferencesWriter;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SharedPreferences monitor
 */
public class SharedPreferencesMonitor extends Monitor {

    public final SharedPreferencesSourceFactory sourceFactory;
    public final SharedPreferencesMapper mapper;

    /**
     * Set in initialize, which must run before setup, start or stop. All of these are null until
     * then.
     */
    public SharedPreferencesSource source;
    public SharedPreferencesSourceObserver sourceObserver;
    /**
     * Keeps strong references to the change listeners. SharedPreferences holds registered
     * listeners only weakly, so without this collection they could be collected and events would
     * stop.
     */
    public Collection<SharedPreferencesListener> listeners;
    public PreferencesReader preferencesReader;
    public PreferencesWriter preferencesWriter;
    /**
     * Besides being the flag, this object is the lock guarding listeners. start, stop and the file
     * observer callbacks all synchronize on it.
     */
    public final AtomicBoolean started = new AtomicBoolean();

    public SharedPreferencesMonitor(@NonNull SharedPreferencesSourceFactory sourceFactory,
                                    @NonNull Filter filter) {
        this.sourceFactory = sourceFactory;
        this.mapper = new SharedPreferencesMapper(filter);
    }

    @Override
    public String getId() {
        return "shared-prefs";
    }

    @Override
    public void initialize(@NonNull Context context,
                           @NonNull RequestRouter requestRouter,
                           @NonNull EventSender eventSender,
                           @NonNull MonitorScheduler scheduler,
                           @NonNull CacheStorage cacheStorage
    ) {
        super.initialize(context, requestRouter, eventSender, scheduler, cacheStorage);
        source = sourceFactory.create(context);
        sourceObserver = source.createSharedPreferencesSourceObserver();
        preferencesReader = new PreferencesReader(context);
        preferencesWriter = new PreferencesWriter(context);
    }

    @Override
    public void setup() {
        final Map<String, SharedPreferences> sharedPrefsMap = source.provideApplicationSharedPreferences();
        // Listeners are only created here; registration waits for start.
        final Collection<SharedPreferencesListener> listeners = new LinkedList<>();

        for (Map.Entry<String, SharedPreferences> prefs : sharedPrefsMap.entrySet()) {
            listeners.add(new SharedPreferencesListener(prefs.getKey(), prefs.getValue()));
        }

        this.listeners = listeners;

        on(GetPreferenceRequest.class, new AnsRequestHandler<GetPreferenceRequest, GetPreferenceRequest.GetPreferenceResponse>() {
            @Override
            public void handle(int type, GetPreferenceRequest request, AnsRequestResponder<GetPreferenceRequest.GetPreferenceResponse> responder) {
                try {
                    // Reads the current in-memory values of the named file. A missing key becomes
                    // PreferenceNotFoundException and an error reply. The Filter is not applied
                    // here.
                    Object stored = ((Context) preferencesReader.context)
                            .getSharedPreferences(request.fileName, Context.MODE_PRIVATE)
                            .getAll()
                            .get(request.key);
                    if (stored == null) {
                        throw new PreferenceNotFoundException(request.key);
                    }
                    PreferenceValue value = SharedPreferencesMapper.toPreferenceValue(stored);
                    responder.respond(new GetPreferenceRequest.GetPreferenceResponse(request.fileName, request.key, value));
                } catch (PreferenceNotFoundException e) {
                    responder.error(e);
                }
            }
        });

        on(GetContentRequest.class, new AnsRequestHandler<GetContentRequest, PreferenceFile>() {
            @Override
            public void handle(int type, GetContentRequest request, AnsRequestResponder<PreferenceFile> responder) {
                // Maps every file, then picks the one with the requested name. Values go through
                // the Filter, so hidden keys are absent from the reply.
                List<PreferenceFile> list = mapper.toPreferenceModels(source.provideApplicationSharedPreferences());
                for (PreferenceFile file : list) {
                    if (file.fileName.equals(request.fileName)) {
                        responder.respond(file);
                        return;
                    }
                }
                responder.error(
                        String.format(Locale.US, "Shared preferences with name %s was not found", request.fileName)
                );
            }
        });

        on(GetFilesRequest.class, new AnsRequestHandler<GetFilesRequest, GetFilesRequest.GetFilesResponse>() {
            @Override
            public void handle(int type, GetFilesRequest request, AnsRequestResponder<GetFilesRequest.GetFilesResponse> responder) {
                List<PreferenceFile> list = mapper.toPreferenceModels(source.provideApplicationSharedPreferences());
                responder.respond(new GetFilesRequest.GetFilesResponse(list));
            }
        });

        on(SetPreferenceRequest.class, new AnsRequestHandler<SetPreferenceRequest, SetPreferenceRequest.SetPreferenceResponse>() {
            @Override
            public void handle(int type, SetPreferenceRequest request, AnsRequestResponder<SetPreferenceRequest.SetPreferenceResponse> responder) {
                try {
                    preferencesWriter.write(request.fileName, request.key, request.value);
                    // The response echoes the requested value rather than re-reading the file.
                    responder.respond(new SetPreferenceRequest.SetPreferenceResponse(request.fileName, request.key, request.value));
                } catch (PreferenceWriteException e) {
                    responder.error(e);
                }
            }
        });

        on(ClearSharedPreferencesRequest.class, new AnsRequestHandler<ClearSharedPreferencesRequest, ClearSharedPreferencesRequest.ClearSharedPreferencesResponse>() {
            @Override
            public void handle(int type, ClearSharedPreferencesRequest request, AnsRequestResponder<ClearSharedPreferencesRequest.ClearSharedPreferencesResponse> responder) {
                // apply() writes asynchronously, so the reply can come before the disk write. The
                // reply is a success whether or not the file had any values.
                getContext().getSharedPreferences(request.fileName, Context.MODE_PRIVATE)
                        .edit()
                        .clear()
                        .apply();
                responder.respond(new ClearSharedPreferencesRequest.ClearSharedPreferencesResponse(request.fileName));
            }
        });

        on(RemovePreferenceRequest.class, new AnsRequestHandler<RemovePreferenceRequest, RemovePreferenceRequest.RemovePreferenceResponse>() {
            @Override
            public void handle(int type, RemovePreferenceRequest request, AnsRequestResponder<RemovePreferenceRequest.RemovePreferenceResponse> responder) {
                final Context context = getContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences(request.fileName,
                        Context.MODE_PRIVATE);
                // Checked first so that removing an absent key yields an error instead of a no-op
                // success.
                if (!sharedPreferences.contains(request.key)) {
                    responder.error("No preference with given key");
                } else {
                    sharedPreferences.edit()
                            .remove(request.key)
                            .apply();
                    responder.respond(new RemovePreferenceRequest.RemovePreferenceResponse(request.fileName, request.key));
                }
            }
        });

        on(DeleteFileRequest.class, new AnsRequestHandler<DeleteFileRequest, DeleteFileRequest.DeleteFileResponse>() {
            @Override
            public void handle(int type, DeleteFileRequest request, AnsRequestResponder<DeleteFileRequest.DeleteFileResponse> responder) {
                if (source.deleteSharedPreferences(request.fileName)) {
                    responder.respond(new DeleteFileRequest.DeleteFileResponse(request.fileName));
                } else {
                    responder.error("File not found");
                }
            }
        });

        sourceObserver.setListener(new SharedPreferencesSourceObserver.Listener() {
            @Override
            public void onFileCreated(String fileName) {
                // Holding the lock keeps this from interleaving with start or stop. The new
                // listener is registered only if monitoring is already on; otherwise start
                // registers it with the rest.
                synchronized (started) {
                    SharedPreferencesListener listener = new SharedPreferencesListener(fileName,
                            getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE));
                    if (started.get()) {
                        listener.preferences.registerOnSharedPreferenceChangeListener(listener);
                    }
                    listeners.add(listener);
                }
                // Sent outside the lock; it reads the source, not the listener list.
                sendSnapshot();
            }

            @Override
            public void onFileDeleted(String fileName) {
                synchronized (started) {
                    // Removes every listener with that name, unregistering each before it leaves
                    // the list.
                    Iterator<SharedPreferencesListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        SharedPreferencesListener listener = iterator.next();
                        if (listener.name.equals(fileName)) {
                            listener.preferences.unregisterOnSharedPreferenceChangeListener(listener);
                            iterator.remove();
                        }
                    }
                }
                sendSnapshot();
            }
        });
    }

    @Override
    public void start() {
        // Clients get the whole state first; later changes arrive as per-key events.
        sendSnapshot();

        synchronized (started) {
            sourceObserver.startWatching();
            for (SharedPreferencesListener listener : listeners) {
                listener.preferences.registerOnSharedPreferenceChangeListener(listener);
            }
            // Set last, inside the lock, so observer callbacks waiting on the lock find every
            // existing listener already registered.
            started.set(true);
        }
    }

    @Override
    public void stop() {
        synchronized (started) {
            sourceObserver.stopWatching();
            for (SharedPreferencesListener listener : listeners) {
                listener.preferences.unregisterOnSharedPreferenceChangeListener(listener);
            }
            // Cleared so files created after stop get a listener but no registration.
            started.set(false);
        }
    }

    /**
     * Sends every file's filtered values as a single ContentUpdatedEvent.
     */
    public final void sendSnapshot() {
        Map<String, SharedPreferences> sharedPrefsMap = source.provideApplicationSharedPreferences();
        List<PreferenceFile> models = mapper.toPreferenceModels(sharedPrefsMap);
        sendEvent(new ContentUpdatedEvent(models));
    }

    public final class SharedPreferencesListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final String name;
        public final SharedPreferences preferences;

        public SharedPreferencesListener(String name, SharedPreferences preferences) {
            this.name = name;
            this.preferences = preferences;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // A key no longer in the file, including a null key, becomes a remove event; otherwise
            // the new value is sent. These events bypass the Filter.
            Map<String, ?> map = sharedPreferences.getAll();
            if (!map.containsKey(key)) {
                sendEvent(new RemoveValueEvent(name, key));
            } else {
                Object value = map.get(key);
                sendEvent(new ValueChangedEvent(name, key, SharedPreferencesMapper.toPreferenceValue(value)));
            }
        }
    }

    /**
     * Decides which values of a file are reported. It gets the file name and a fresh map of all
     * its values, and returns the map to show.
     */
    public interface Filter {
        @NonNull
        Map<String, PreferenceValue> filter(@NonNull String fileName, @NonNull Map<String, PreferenceValue> values);
    }

    public static final class DefaultFilter implements Filter {
        @NonNull
        @Override
        public Map<String, PreferenceValue> filter(@NonNull String fileName, @NonNull Map<String, PreferenceValue> values) {
            // Reports every value unchanged.
            return values;
        }
    }
}
