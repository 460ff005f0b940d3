package com.bravirex.android;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.bravirex.android.common.AnalyticHandler;
import com.bravirex.android.common.IqlRunner;
import com.bravirex.android.common.ProfileManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The class Bravirex a p i.
 * main class for interaction wits SDK
 */
public class BravirexAPI {

    /**
     * The Analytic handler.
     */
    public AnalyticHandler analyticHandler;

    /**
     * The previous uncaught handler.
     */
    public Thread.UncaughtExceptionHandler previousUncaughtHandler;

    /**
     * The Instance.
     */
    public static BravirexAPI instance;

    /**
     * Inner class, so it reaches trackError and the saved handler of the enclosing instance.
     */
    public class UncaughtHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // trackError only queues a TRACK message on the analytics thread; the crash is then
            // forwarded to the handler installed before this one.
            trackError(throwable);
            previousUncaughtHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Instantiates a new Bravirex a p i.
     *
     * @param context the context
     */
    public BravirexAPI(Context context) {

        // All analytics work runs on this background-priority looper thread, so the public methods
        // below just queue messages and return.
        final HandlerThread handlerThread = new HandlerThread("AnalyticHandler", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        analyticHandler = new AnalyticHandler(context, handlerThread.getLooper());
        // The replaced handler is saved first so the chain can forward to it. Only the thread that
        // constructs the instance gets the new handler.
        previousUncaughtHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler(new UncaughtHandler());
    }

    /**
     * Get instance bravirex a p i.
     *
     * @param context the context
     * @param isSync  the is sync
     * @return the bravirex a p i
     */
    public static BravirexAPI getInstance(Context context, boolean isSync) {
        // Any existing instance is reused and the default config is ignored then. The pull is
        // queued after INIT when this call creates the instance, so it runs after setup.
        getInstance(context, new BravirexConfig());
        if (isSync) {
            instance.sync(SyncStrategy.ONLY_PULL);
        }

        return instance;
    }

    /**
     * Get instance bravirex a p i. singleton
     *
     * @param context   the context
     * @param projectId the project id of you project account
     * @return the bravirex a p i
     */
    public static BravirexAPI getInstance(Context context, String projectId) {
        getInstance(context, new BravirexConfig(projectId, null, null, null, null));
        return instance;
    }

    /**
     * Get instance bravirex a p i.singleton
     *
     * @param context the context
     * @return the bravirex a p i
     */
    public static BravirexAPI getInstance(Context context) {
        getInstance(context, new BravirexConfig());
        return instance;
    }

    /**
     * Get instance bravirex a p i.singleton
     *
     * @param context the context
     * @param config  the config device
     * @return the bravirex a p i
     */
    public static BravirexAPI getInstance(Context context, BravirexConfig config) {
        // The class lock makes creation and the INIT message happen once even under concurrent
        // calls; later calls ignore their config.
        synchronized (BravirexAPI.class) {
            if (instance == null) {
                instance = new BravirexAPI(context);
                // The handler's config, limiters, profile manager and upload handler stay null
                // until INIT is handled, so INIT is queued before the instance is handed out.
                instance.analyticHandler.sendMessage(instance.analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.INIT, config));
            }
        }
        return instance;
    }

    /**
     * Adds the api listener for visible internal actions
     *
     * @param listener the listener
     */
    public void addApiListener(ApiListener listener) throws IllegalArgumentException {
        // The listener is added on the handler thread, after any messages already queued,
        // including INIT.
        if (listener != null) {
            analyticHandler.sendMessage(analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.API_LISTENER_ADD, listener));
        } else {
            throw new IllegalArgumentException("listener must be not null");
        }
    }

    /**
     * Clear.clear instance
     */
    public void clear() {
        // After this, any method on this object throws NullPointerException because the handler is
        // gone; the next getInstance call builds a fresh instance with its own thread.
        instance = null;
        analyticHandler = null;
        ProfileManager.clear();
    }

    /**
     * Execute iql command
     *
     * @param query    the query
     * @param listener the listener
     * @param isFirst  the is first
     */
    public void executeIQL(String query, IqlListener listener, boolean isFirst) throws IllegalArgumentException {
        if (query == null || "".equals(query)) {
            throw new IllegalArgumentException("query must be not empty");
        } else if (listener == null) {
            throw new IllegalArgumentException("listener must be not null");
        } else {
            new IqlRunner(analyticHandler, listener, isFirst).execute(query);
        }
    }

    /**
     * Gets attributes.
     *
     * @param collectApp the collect app of IQL
     * @param section    the section IQL
     * @param listener   the listener
     */
    public void getAttributes(String collectApp, String section, GetAttributeListener listener) {

        if (collectApp == null || "".equals(collectApp)) {
            throw new IllegalArgumentException("collectApp must be not empty");
        } else if (section == null || "".equals(section)) {
            throw new IllegalArgumentException("section must be not empty");
        } else if (listener == null) {
            throw new IllegalArgumentException("listener must be not null");
        } else {
            // These Bundle keys must match the ones the ATTR_GET branch of AnalyticHandler reads.
            // The listener is called back on the analytics thread.
            final Bundle b = new Bundle();
            final Message m = analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.ATTR_GET);
            b.putString("collectApp", collectApp);
            b.putString("section", section);
            m.setData(b);
            m.obj = listener;
            analyticHandler.sendMessage(m);
        }
    }


    /**
     * Merge profile.
     */
    public void mergeProfile() {
        final Message m = analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.MERGE_PROFILE);
        analyticHandler.sendMessage(m);
    }

    /**
     * Remove all api listener.
     */
    public void removeAllApiListener() {
        // This acts on the listener set right away on the caller's thread, while additions are
        // queued and applied later on the analytics thread.
        analyticHandler.getApiListener().clear();
    }

    /**
     * Remove api listener.
     *
     * @param listener the listener
     */
    public void removeApiListener(ApiListener listener) {
        analyticHandler.getApiListener().remove(listener);
    }

    /**
     * Resume background sync data
     */
    public void resumeBackgroundSync() {
        analyticHandler.sendMessage(analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.RESUME_SYNC));
    }

    /**
     * Set attribute to cloud
     *
     * @param key   the key
     * @param value the value
     */
    public void setAttribute(String key, String value) {
        // Both key and value must be non-empty. The handler sends attribute changes with a forced
        // push.
        if (key == null || "".equals(key) || value == null || "".equals(value)) {
            throw new IllegalArgumentException("key & value must be not empty");
        } else {
            final Bundle b = new Bundle();
            final Message m = analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.ATTR_SET);
            b.putString("AttributeKey", key);
            b.putString("AttributeValue", value);
            m.setData(b);
            analyticHandler.sendMessage(m);
        }

    }

    /**
     * Set canonical profile id of user
     *
     * @param tempProfileId new profile id
     */
    public void setCanonicalProfileId(String tempProfileId) throws IllegalArgumentException {
        if (tempProfileId == null || "".equals(tempProfileId)) {
            throw new IllegalArgumentException("tempProfileId must be not empty");
        } else {
            final Bundle b = new Bundle();
            // Shares the CHANGE_PROFILE message with setTemporaryProfileID; IsCanonicalId tells
            // the handler which id to store.
            final Message m = analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.CHANGE_PROFILE);
            b.putString("NewProfileID", tempProfileId);
            b.putBoolean("IsCanonicalId", true);
            m.setData(b);
            analyticHandler.sendMessage(m);
        }

    }

    /**
     * Registers default session data flags.
     *
     * @param dataFlags Flags indicating which deafult session data to register.
     */
    public void setDefaultSessionData(int[] dataFlags) {
        if (dataFlags == null)
            throw new IllegalArgumentException("dataFlags must not be null");

        Message m = analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.SESSION_DEFAULT_SET);
        // Cloned so that changes the caller makes to the array after this call don't reach the
        // queued message.
        m.obj = dataFlags.clone();
        analyticHandler.sendMessage(m);
    }

    /**
     * Sets a session data value.
     *
     * @param key   the key
     * @param value the value
     */
    public void setSessionData(String key, Object value) {
        if (key == null || "".equals(key))
            throw new IllegalArgumentException("key must be not empty");

        // The empty-string check only matches a String; any other non-null object passes.
        if (value == null || "".equals(value))
            throw new IllegalArgumentException("value must be not empty");

        final Bundle b = new Bundle();
        final Message m = analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.SESSION_SET);

        // Only the key goes into the Bundle; the value travels as the message object, so any type
        // can be passed.
        b.putString("key", key);
        m.setData(b);
        m.obj = value;
        analyticHandler.sendMessage(m);
    }

    /**
     * Set temp profile id
     *
     * @param tempProfileId the temp profile id
     */
    public void setTemporaryProfileID(String tempProfileId) throws IllegalArgumentException {
        if (tempProfileId == null || "".equals(tempProfileId)) {
            throw new IllegalArgumentException("tempProfileId must be not empty");
        } else {
            final Bundle b = new Bundle();
            final Message m = analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.CHANGE_PROFILE);
            b.putString("NewProfileID", tempProfileId);
            b.putBoolean("IsCanonicalId", false);
            m.setData(b);
            analyticHandler.sendMessage(m);
        }
    }

    /**
     * Suspend background sync data
     */
    public void suspendBackgroundSync() {
        analyticHandler.sendMessage(analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.SUSPEND_SYNC));
    }

    /**
     * Sync data with cloud
     *
     * @param strategy the strategy
     */
    public void sync(SyncStrategy strategy) {
        // The strategy is not checked; a null one makes the switch in handleSync throw, which
        // handleMessage catches and logs.
        analyticHandler.sendMessage(analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.SYNC, strategy));
    }

    /**
     * Track error add error log to into event stream
     *
     * @param t the throwable
     */
    public void trackError(Throwable t) throws IllegalArgumentException {
        if (t == null) {
            throw new IllegalArgumentException("throwable must be not null");
        } else {
            Map<String, Object> map = new HashMap<>();
            // Only toString() of the throwable is recorded, which gives the class name and message
            // but no stack trace.
            map.put("ErrorMsg", t.toString());
            trackEvent("Error", map);
        }
    }

    /**
     * Track event with parameters
     *
     * @param eventDefinition the event definition
     * @param params          the params event
     */
    public void trackEvent(String eventDefinition, Map<String, Object> params) throws IllegalArgumentException {
        if (eventDefinition == null || "".equals(eventDefinition)) {
            throw new IllegalArgumentException("eventDefinition must be not empty");
        } else {
            final Bundle b = new Bundle();
            final Message m = analyticHandler.obtainMessage(AnalyticHandler.MESSAGE_TYPES.TRACK);
            b.putString("eventName", eventDefinition);
            // The params map is passed by reference, not copied here, and may be null.
            m.obj = params;
            m.setData(b);
            analyticHandler.sendMessage(m);
        }
    }

}
