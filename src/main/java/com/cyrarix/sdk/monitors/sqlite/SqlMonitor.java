/*
 * Process-wide hub for observed SQL queries. Listeners register on the single instance, and
 * dispatch hands each query, with its database path and thread id, to every registered listener in
 * turn.
 */
package com.cyrarix.sdk.monitors.sqlite;

import com.cyrarix.sdk.monitors.sqlite.model.SqlQuery;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SqlMonitor {
    // Lazily created singleton
    public static final class Holder {
        public static final SqlMonitor INSTANCE = new SqlMonitor();
    }

    public static SqlMonitor getInstance() {
        return Holder.INSTANCE;
    }

    public interface QueryListener {
        void onQuery(String databasePath, SqlQuery event, long threadId);
    }

    public static final class ListenerDispatcher implements QueryListener {
        /**
         * A CopyOnWriteArraySet ignores a listener registered twice and lets listeners register or
         * unregister during a dispatch without disturbing the loop already running.
         */
        public final Collection<QueryListener> listeners = new CopyOnWriteArraySet<>();

        @Override
        public void onQuery(String databasePath, SqlQuery event, long threadId) {
            // A listener that throws ends the loop, so the listeners after it miss that query.
            for (QueryListener listener : listeners) {
                listener.onQuery(databasePath, event, threadId);
            }
        }
    }

    public final ListenerDispatcher dispatcher = new ListenerDispatcher();

    public void register(QueryListener listener) {
        dispatcher.listeners.add(listener);
    }

    public void unregister(QueryListener listener) {
        dispatcher.listeners.remove(listener);
    }

    public void dispatch(String databasePath, SqlQuery event, long threadId) {
        dispatcher.onQuery(databasePath, event, threadId);
    }
}
