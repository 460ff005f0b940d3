/*
 * Runs the SDK's work on one background looper. Callers post messages whose what field picks a
 * case in handleMessage, so config, profile and listener state are only changed from that single
 * thread. INIT has to be handled before the other cases, because it creates the config, both
 * frequency limiters, the profile manager and a second looper thread for the upload handler, and
 * the other cases read these fields. Sync requests from callers or from the two timers go through
 * handleSync to pushData and pullData. Each of those either posts work to the upload handler or
 * reports a skip to every API listener.
 */
package com.bravirex.android.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.bravirex.android.ApiListener;
import com.bravirex.android.GetAttributeListener;
import com.bravirex.android.BravirexConfig;
import com.bravirex.android.SyncStrategy;
import com.bravirex.android.model.Profile;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The type Analytic handler.
 */
public class AnalyticHandler extends Handler {


    /**
     * The Send data timer.
     */
    public Timer sendDataTimer;
    /**
     * The Get data timer.
     */
    public Timer getDataTimer;

    /**
     * The Get limiter.
     */
    public FrequencyLimiter getLimiter;
    /**
     * The Send limiter.
     */
    public FrequencyLimiter sendLimiter;

    /**
     * Used for the connectivity check in pushData, and passed to ProfileConfig and ProfileManager
     * on INIT and on each profile change.
     */
    public final Context context;

    /**
     * Null until INIT is handled; push, pull and merge requests are all posted to it.
     */
    public UploadHandler uploadHandler;

    /**
     * The Profile config.
     */
    public ProfileConfig profileConfig;

    /**
     * The Profile manager.
     */
    public ProfileManager profileManager;

    /**
     * The Api listeners.
     */
    public final Set<ApiListener> apiListeners = new HashSet<>();


    /**
     * The interface Message types.
     */
    public interface MESSAGE_TYPES {
        /**
         * The constant SYNC.
         */
        int SYNC = 0;
        /**
         * The constant TRACK.
         */
        int TRACK = 1;
        /**
         * The constant MERGE_PROFILE.
         */
        int MERGE_PROFILE = 2;
        /**
         * The constant SEND_DATA_PROCESSED.
         */
        int SEND_DATA_PROCESSED = 9;
        /**
         * The constant SEND_DATA_PROCESSING.
         */
        int SEND_DATA_PROCESSING = 10;
        /**
         * The constant INIT.
         */
        int INIT = 11;
        /**
         * The constant ATTR_SET.
         */
        int ATTR_SET = 12;
        /**
         * The constant ATTR_GET.
         */
        int ATTR_GET = 13;
        /**
         * The constant CHANGE_PROFILE.
         */
        int CHANGE_PROFILE = 14;
        /**
         * The constant SUSPEND_SYNC.
         */
        int SUSPEND_SYNC = 15;
        /**
         * The constant RESUME_SYNC.
         */
        int RESUME_SYNC = 16;
        /**
         * The constant SESSION_SET.
         */
        int SESSION_SET = 18;
        /**
         * The constant API_LISTENER_ADD.
         */
        int API_LISTENER_ADD = 21;
        /**
         * The Constant SESSION_DEFAULT_SET
         */
        int SESSION_DEFAULT_SET = 29;
    }

    /**
     * Instantiates a new Analytic handler.
     *
     * @param context the context
     * @param looper  the looper
     */
    public AnalyticHandler(Context context, Looper looper) {
        // The looper decides which thread runs handleMessage; BravirexAPI passes one from a
        // started background HandlerThread.
        super(looper);
        this.context = context;
    }

    /**
     * Sync data with cloud
     *
     * @param force the force for debug
     */
    public final void pushData(boolean force) {
        // Online here only means an active network exists; a null active network counts as
        // offline.
        boolean online = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null;
        // A normal push needs sending enabled, a network, at least one pending event counted in
        // send, and a free slot from sendLimiter. force overrides the result, but the left side is
        // still evaluated first, so checkLimit runs whenever the first three checks hold, even on
        // a forced push.
        if ((profileConfig.isSendData() && online && profileManager.send > 0 && sendLimiter.checkLimit()) || force) {
            // Pending data is turned into a string here, on this thread, before being handed to
            // the upload thread with the count of events it holds.
            uploadHandler.sendMessage(uploadHandler.obtainMessage(MESSAGE_TYPES.SEND_DATA_PROCESSING, profileManager.send, 0, profileManager.notSend.getNotSendString()));
        } else {
            // push was skipped
            for (ApiListener l : apiListeners) {
                // A skipped push is reported to every registered listener with the same code each
                // time; nothing is queued here, so the pending events wait for the next push.
                l.handleResult(29);
            }
        }
    }

    /**
     * Creates timers only when neither exists, so repeated RESUME_SYNC messages do not stack them.
     * Timer tasks run on each Timer's own thread and only post SYNC messages, so the work itself
     * still runs on this handler's looper.
     */
    public final void startTimers() {

        if (sendDataTimer == null && getDataTimer == null) {
            // A timeout of zero or less disables the push timer; otherwise the first push request
            // fires at once (delay 0) and then every timeout milliseconds.
            if (profileConfig.isSendData() && profileConfig.getSendDataTimeout() > 0) {
                sendDataTimer = new Timer();
                sendDataTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sendMessage(obtainMessage(MESSAGE_TYPES.SYNC, SyncStrategy.ONLY_PUSH));
                    }
                }, 0, profileConfig.getSendDataTimeout());
            }

            // The pull timer's first run comes after 1 ms when first auto-sync is on, otherwise
            // after one full period; with a 60000 ms timeout and auto-sync off, the first pull is
            // requested a minute after start.
            if (profileConfig.isGetData() && profileConfig.getGetDataTimeout() > 0) {
                getDataTimer = new Timer();
                getDataTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sendMessage(obtainMessage(MESSAGE_TYPES.SYNC, SyncStrategy.ONLY_PULL));
                    }
                }, profileConfig.isFirstAutoSync() ? 1 /*for use first autoSend*/ : profileConfig.getGetDataTimeout(), profileConfig.getGetDataTimeout());
            }
        }

    }

    /**
     * Handle execute push pull command
     *
     * @param syncStrategy the sync strategy
     */
    public final void handleSync(SyncStrategy syncStrategy) {
        // Only the combined strategies depend on order: PUSH_AND_PULL queues the push before the
        // pull, PULL_AND_PUSH the reverse. Both steps only post to the upload handler, so the
        // order sets queue order, not completion order. A null strategy throws in the switch, and
        // handleMessage catches and logs it.
        switch (syncStrategy) {
            case PUSH_AND_PULL:
                InnoLog.d("Call PUSH_AND_PULL");
                pushData(false);
                pullData();
                break;
            case PULL_AND_PUSH:
                InnoLog.d("Call PULL_AND_PUSH");
                pullData();
                pushData(false);
                break;
            case ONLY_PUSH:
                InnoLog.d("Call ONLY_PUSH");
                pushData(false);
                break;
            case ONLY_PULL:
                InnoLog.d("Call ONLY_PULL");
                pullData();
                break;
        }
    }

    /**
     * Pull data with cloud
     */
    public final void pullData() {

        // Pulling needs get-data enabled and a free slot from getLimiter. The two limiters count
        // separately, so pushes and pulls do not use up each other's allowance.
        if (profileConfig.isGetData() && getLimiter.checkLimit()) {
            // request profile data from the upload handler
            uploadHandler.sendMessage(uploadHandler.obtainMessage(0));
        } else {
            // pull was skipped
            for (ApiListener l : apiListeners) {
                // A skipped pull is reported to every listener with its own code, which differs
                // from the push-skip code.
                l.handleResult(8);
            }
        }
    }


    /**
     * Gets api listener.
     *
     * @return the api listener
     */
    public Set<ApiListener> getApiListener() {
        // Returns the live set rather than a copy, so removals made through it apply from the next
        // notification on.
        return apiListeners;
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Gets profile config.
     *
     * @return the profile config
     */
    public ProfileConfig getProfileConfig() {
        return profileConfig;
    }

    /**
     * Gets profile manager.
     *
     * @return the profile manager
     */
    public ProfileManager getProfileManager() {
        return profileManager;
    }

    public UploadHandler getUploadHandler() {
        return uploadHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        String key;
        Object val;

        try {
            // Any exception thrown in a case, including a failed cast of msg.obj, is caught below
            // and logged, so one bad message does not stop the looper.
            switch (msg.what) {
                case MESSAGE_TYPES.SYNC:
                    handleSync((SyncStrategy) msg.obj);
                    break;
                case MESSAGE_TYPES.TRACK:
                    // The event is recorded first, then a normal push is tried; that push is
                    // subject to all of pushData's checks and may be skipped.
                    profileManager.newEvent(msg.getData().getString("eventName"), (Map<String, Object>) msg.obj);
                    pushData(false);
                    break;
                case MESSAGE_TYPES.MERGE_PROFILE:
                    // request a profile merge from the upload handler
                    uploadHandler.sendMessage(uploadHandler.obtainMessage(2));
                    break;
                case MESSAGE_TYPES.INIT:
                    // The config must exist before the limiters, the profile manager and
                    // startTimers read it. Both limiters get the same connection frequency but
                    // count on their own.
                    profileConfig = new ProfileConfig(context, (BravirexConfig) msg.obj);
                    getLimiter = new FrequencyLimiter(profileConfig.getConnectionFrequency());
                    sendLimiter = new FrequencyLimiter(profileConfig.getConnectionFrequency());
                    profileManager = ProfileManager.getInstance(context, profileConfig);

                    // The upload handler runs on its own background looper thread and is given
                    // this handler as well as that looper.
                    HandlerThread handlerThread = new HandlerThread("UploadHandler", Process.THREAD_PRIORITY_BACKGROUND);
                    handlerThread.start();
                    uploadHandler = new UploadHandler( this, handlerThread.getLooper());

                    startTimers();
                    // Only listeners whose API_LISTENER_ADD was handled before INIT are in the set
                    // now; one added later misses this notification.
                    for (ApiListener listener : apiListeners) {
                        listener.handleResult(MESSAGE_TYPES.INIT);
                    }
                    break;
                case MESSAGE_TYPES.ATTR_SET:
                    profileManager.setAttribute(msg.getData().getString("AttributeKey"), msg.getData().getString("AttributeValue"));
                    // Attribute changes push with force set, so they go out even when sending is
                    // disabled, offline or with nothing pending.
                    pushData(true);
                    break;
                case MESSAGE_TYPES.ATTR_GET:
                    // Reads the profile of the current profile manager; when there is none, the
                    // listener gets null.
                    final Profile p = profileManager.getProfileContainer().profile;
                    final GetAttributeListener l = (GetAttributeListener) msg.obj;
                    if (p != null) {
                        if (l != null) {
                            l.getAttribute(p.getAttribute(msg.getData().getString("collectApp"), msg.getData().getString("section")));
                        }
                    } else {
                        l.getAttribute(null);
                    }

                    break;
                case MESSAGE_TYPES.CHANGE_PROFILE:

                    // The IsCanonicalId flag set by BravirexAPI decides whether the new id is
                    // stored as the canonical or the temporary id.
                    if (msg.getData().getBoolean("IsCanonicalId")) {
                        profileConfig.setCanonicalProfileId(msg.getData().getString("NewProfileID"));
                    } else {
                        profileConfig.setTempProfileID(msg.getData().getString("NewProfileID"));
                    }

                    // The static manager is cleared first, so the getInstance call after it builds
                    // a manager from the updated config.
                    ProfileManager.clear();
                    profileManager = ProfileManager.getInstance(context, profileConfig);
                    break;
                case MESSAGE_TYPES.RESUME_SYNC:
                    // Does nothing while either timer is still running; see startTimers.
                    startTimers();
                    break;
                case MESSAGE_TYPES.SUSPEND_SYNC:
                    // Both timers are cancelled and the fields set to null. A cancelled Timer
                    // cannot be scheduled again, and null fields are what let startTimers create
                    // new ones on resume.
                    if (sendDataTimer != null) {
                        sendDataTimer.cancel();
                    }
                    if (getDataTimer != null) {
                        getDataTimer.cancel();
                    }
                    sendDataTimer = null;
                    getDataTimer = null;
                    break;
                case MESSAGE_TYPES.SESSION_SET:
                    key = msg.getData().getString("key");
                    val = msg.obj;
                    // The value is stored before the push, so a push that goes ahead includes it.
                    profileManager.setSessionData(key, val);
                    pushData(false);
                    break;
                case MESSAGE_TYPES.SEND_DATA_PROCESSED:
                    // Listeners hear about a processed sync only when syncProfile reports a
                    // change; an unchanged profile produces no callback.
                    boolean changed = profileManager.syncProfile((InputStream) msg.obj);

                    InnoLog.d("Sync set req  " + changed);
                    if (changed) {
                        for (ApiListener listener : apiListeners) {
                            listener.handleResult(MESSAGE_TYPES.SEND_DATA_PROCESSED);
                            InnoLog.d("LISTENER HANDLE RESULT  " + MESSAGE_TYPES.SEND_DATA_PROCESSED);
                        }
                    }

                    break;
                case MESSAGE_TYPES.API_LISTENER_ADD:
                    // Because the add runs on the looper, the listener only becomes active after
                    // the messages queued before it; the HashSet ignores a listener added twice.
                    apiListeners.add((ApiListener) msg.obj);
                    break;
                case MESSAGE_TYPES.SESSION_DEFAULT_SET:
                    // BravirexAPI passes a clone, so later changes to the caller's array do not
                    // reach the config.
                    profileConfig.setDefaultSessionData((int[]) msg.obj);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            InnoLog.e("error in handle massage in AnalyticHandler", e);
        }
    }
}
