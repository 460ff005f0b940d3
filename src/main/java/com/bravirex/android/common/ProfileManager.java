/*
 * Keeps the user's profile and the sessions not yet sent, both in memory and in two JSON files in
 * private app storage named "<hashed id>.profile" and "<hashed id>.notSend". Tracking calls start
 * a session when needed, trim old events, append to the current session and rewrite both files.
 * The same Session object sits in both the profile and the pending list, so an event added to it
 * shows in each. syncProfile merges a server copy with local sessions, and setEventsSent drops
 * pending sessions once they are sent. getInstance hands out one shared instance.
 */
package com.bravirex.android.common;

import android.content.Context;

import com.bravirex.android.BravirexConfig;
import com.bravirex.android.model.Attribute;
import com.bravirex.android.model.Event;
import com.bravirex.android.model.ProfileContainer;
import com.bravirex.android.model.Service;
import com.bravirex.android.model.Session;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ProfileManager {

    public static final transient Gson GSON = new Gson();
    public static ProfileManager instance;
    public Context context;
    public transient Session currentSession;
    /**
     * Number of events added and not yet acknowledged: newEvent adds one, and setEventsSent
     * subtracts the acknowledged count.
     */
    public transient volatile int send = 0;
    public transient NotSend notSend;
    public volatile ProfileContainer profileContainer;
    public ProfileConfig profileConfig;
    public FrequencyLimiter frequencyLimiter;


    public ProfileManager(Context context, ProfileConfig profileConfig) {
        this.context = context;
        try {
            // profileConfig must be assigned before new NotSend(), because the NotSend constructor
            // reads its canonical id.
            this.profileConfig = profileConfig == null ? new ProfileConfig(context, new BravirexConfig()) : profileConfig;
            notSend = new NotSend();
            this.frequencyLimiter = new FrequencyLimiter(this.profileConfig.getBackUpFrequency());
            // The profile file is read first. If it exists but the notSend file doesn't, the catch
            // keeps the loaded profile and the NotSend already built.
            profileContainer = loadProfileFromStream(context.openFileInput(this.profileConfig.getCanonicalProfileId() + ".profile"), ProfileContainer.class);
            // Only the stored sessions are kept; id, attributes and services are refreshed from
            // the current state on each write.
            notSend.sessions = loadProfileFromStream(context.openFileInput(this.profileConfig.getCanonicalProfileId() + ".notSend"), NotSend.class).sessions;
        } catch (FileNotFoundException e) {
            InnoLog.e("not backup", e);
            if (profileContainer == null) {
                profileContainer = new ProfileContainer(this.profileConfig);
            }
            if (notSend == null) {
                notSend = new NotSend();
            }
        } catch (IllegalSettingsException e) {
            InnoLog.e("Illegal settings", e);
        }
    }

    public static void clear() {
        // The next getInstance builds a new manager, which rereads both files.
        instance = null;
    }

    public static ProfileManager getInstance(Context context, ProfileConfig profileConfig) {
        // The lock ensures concurrent first calls build only one manager. Later calls ignore their
        // arguments and return the existing instance.
        synchronized (ProfileManager.class) {
            if (instance == null) {
                instance = new ProfileManager(context, profileConfig);
            }
        }
        return instance;
    }

    public void startSession() {
        currentSession = new Session(profileConfig.getCollectApp(), profileConfig.getSection(), profileConfig.getParam());
        // One Session object is shared by both lists.
        profileContainer.profile.sessions.add(currentSession);
        notSend.add(currentSession);
        saveProfile();
        saveNotSend();
    }

    public final void saveProfile() {
        InnoLog.d("Threads save " + Thread.currentThread().getName());
        // Writes only when a container exists, frequencyLimiter.checkLimit() returns true and at
        // least one session exists; otherwise nothing is written.
        if (profileContainer != null && frequencyLimiter.checkLimit() && !profileContainer.profile.sessions.isEmpty()) {
            saveToStorage(profileContainer.toString(), profileConfig.getCanonicalProfileId() + ".profile");
            InnoLog.i("Save profile ", profileContainer);
        }
    }

    public final void saveNotSend() {
        InnoLog.d("Threads save " + Thread.currentThread().getName());
        if (profileContainer != null && frequencyLimiter.checkLimit() && !profileContainer.profile.sessions.isEmpty()) {
            // The guard tests the profile's sessions, not the pending list's.
            saveToStorage(notSend.getNotSendString(), profileConfig.getCanonicalProfileId() + ".notSend");
            InnoLog.i("Save notSend ", notSend);
        }
    }

    /**
     * With limit 500 and cut 5, sessions holding 3 and 510 events (513 in total) lose the first
     * session (5 - 3 leaves 2 to cut), then the first 2 events of the next session, leaving 508.
     */
    public final void trimEvents(List<Session> sessions) {
        int total = 0;
        int undoTotal = profileConfig.getCutEvent();
        if (sessions != null) {
            for (Session session : sessions) {
                if (session != null) {
                    total += session.events.size();
                }
            }
            if (total >= profileConfig.getEventsLimit()) {
                // drop the oldest events once the limit is reached
                while (undoTotal > 0 && !sessions.isEmpty()) {
                    Session session = sessions.get(0);
                    int size = session.events.size();
                    if (size <= undoTotal) {
                        sessions.remove(0);
                        undoTotal -= size;
                    } else {
                        List<Event> list = session.events;
                        session.events = list.subList(undoTotal, list.size());
                        undoTotal = 0;
                    }
                }
            }
        }
    }

    public ProfileContainer getProfileContainer() {
        return profileContainer;
    }

    public <T> T loadProfileFromStream(InputStream in, Class<T> cl) {
        return GSON.fromJson(new InputStreamReader(in), cl);
    }

    public void newEvent(String name, Map<String, Object> parameters) {
        InnoLog.d("Threads newEvent " + Thread.currentThread().getName());
        if (currentSession == null)
            startSession();
        int s = currentSession.events.size();
        // With the default 1800000 ms, a last event more than 30 minutes old starts a new session
        // before this event is added.
        if (s > 0 && currentSession.events.get(s - 1).createdAt < System.currentTimeMillis() - profileConfig.getSessionTimeout()) {
            startSession();
        }
        Event event = new Event(name, parameters);
        InnoLog.i("TrackEvent ", event);
        // Trimming happens before the new event is added, so a list at the limit loses 5 events
        // and then gains one.
        trimEvents(profileContainer.profile.sessions);
        trimEvents(notSend.sessions);
        currentSession.events.add(event);
        send++;
        saveProfile();
        saveNotSend();
    }

    public void saveToStorage(String profile, String fileName) {
        InnoLog.d("Threads saveToStorage " + Thread.currentThread().getName());
        try {
            // Mode 0 is Context.MODE_PRIVATE and replaces the file's contents. Failures are only
            // logged, so callers can't tell that a save failed.
            FileOutputStream out = context.openFileOutput(fileName, 0);
            out.write(profile.getBytes());
            out.close();
        } catch (Exception e) {
            InnoLog.e("Fail save to storage", e);
        }
    }

    public void setAttribute(String name, String value) {
        profileContainer.profile.setAttribute(name, value);
        saveProfile();
    }

    public void setEventsSent(int sent) {
        send -= sent;
        // When more than one session is pending, the list shrinks to just the current session;
        // with zero or one pending it is left as is.
        if (notSend.sessions.size() > 1) {
            notSend.sessions.clear();
            if (currentSession != null) {
                notSend.sessions.add(currentSession);
            }
        }
    }

    public void setSessionData(String key, Object data) {
        InnoLog.d("Threads setSessionData " + Thread.currentThread().getName());
        if (currentSession == null) {
            startSession();
        }
        currentSession.data.put(key, data);
        saveProfile();
        saveNotSend();
    }

    /**
     * Merges the profile read from the stream with the local sessions.
     *
     * @param in {@link InputStream}
     * @return false if nothing could be read
     */
    public boolean syncProfile(InputStream in) {
        InnoLog.d("Threads syncProfile " + Thread.currentThread().getName());
        try {
            ProfileContainer pc = loadProfileFromStream(in, ProfileContainer.class);
            InnoLog.i("Sync with ", pc);
            if (pc == null) {
                return false;
            }
            List<Session> tempSessions = pc.profile.sessions;
            if (currentSession != null) {
                for (int i = tempSessions.size() - 1; i >= 0; i--) {
                    // Searches from the newest end and replaces the server's copy of the current
                    // session with the local one, which holds the latest events.
                    if (tempSessions.get(i).id.equals(currentSession.id)) {
                        tempSessions.set(i, currentSession);
                        if (notSend.sessions.size() > 1) {
                            // startSession appends the current session last, so every pending
                            // session except the last is added.
                            tempSessions.addAll(notSend.sessions.subList(0, notSend.sessions.size() - 1));
                        }
                        Collections.sort(tempSessions);
                        profileContainer = pc;
                        return true;
                    }
                }
                // When the server doesn't know the current session, every pending session, the
                // current one included, is added.
                tempSessions.addAll(notSend.sessions);
            }
            Collections.sort(tempSessions);
            profileContainer = pc;
            saveProfile();
        } catch (Exception e) {
            InnoLog.e("Fail to sync Profile", e);
            return false;
        }
        return true;
    }

    /**
     * An inner, non-static class, so it reads the enclosing manager's profileConfig and
     * profileContainer.
     */
    public class NotSend {
        public String id;
        public List<Session> sessions = new ArrayList<Session>();
        public List<Attribute> attributes;
        public List<Service> services;

        public NotSend() {
            id = profileConfig.getCanonicalProfileId();
        }

        public void add(Session session) {
            sessions.add(session);
        }

        public String getNotSendString() {
            InnoLog.d("Threads getNotSendString " + Thread.currentThread().getName());
            // Id, attributes and services are copied from the live profile just before
            // serializing, so the file carries current values.
            id = profileConfig.getCanonicalProfileId();
            attributes = profileContainer.profile.attributes;
            services = profileContainer.profile.services;
            InnoLog.i("get Not Send ", this);
            return GSON.toJson(this);
        }
    }
}
