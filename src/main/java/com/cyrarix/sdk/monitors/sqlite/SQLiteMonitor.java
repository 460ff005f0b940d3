/*
 * Monitor with id "sqlite" that lists the app's databases, runs SQL sent in requests and forwards
 * observed queries as events. A list request asks the finder for databases, keyed by the SHA-1 hex
 * of each file's absolute path, and caches that map. A query request looks the database up in the
 * cached map, building it on first use, and runs the SQL on a connection the factory makes once
 * per database. start registers the query listener with the shared SqlMonitor, and stop closes and
 * forgets every connection, then unregisters it.
 */
package com.cyrarix.sdk.monitors.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.sqlite.event.QueryEvent;
import com.cyrarix.sdk.monitors.sqlite.model.Database;
import com.cyrarix.sdk.monitors.sqlite.model.DatabaseEntry;
import com.cyrarix.sdk.monitors.sqlite.model.SQLQueryResult;
import com.cyrarix.sdk.monitors.sqlite.model.SqlQuery;
import com.cyrarix.sdk.monitors.sqlite.request.ListDatabasesRequest;
import com.cyrarix.sdk.monitors.sqlite.request.QueryRequest;
import com.cyrarix.sdk.monitors.sqlite.response.ListDatabasesResponse;
import com.cyrarix.sdk.monitors.sqlite.response.QueryResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import okio.ByteString;

public final class SQLiteMonitor extends Monitor {

    /**
     * Matches the SDK's own event database names: "cyrarix-events" followed by anything.
     */
    public static final Pattern EVENTS_PATTERN = Pattern.compile("cyrarix-events(.)*");

    /**
     * Decides for each database name whether it is listed; it is applied after auxiliary files are
     * removed.
     */
    public interface DatabaseFilter {
        boolean accepts(@NonNull String databaseName);
    }

    /**
     * Produces the id-to-database map that both list and query requests use.
     */
    public interface DatabaseFinder {
        @NonNull
        Map<String, Database> findDatabases(@NonNull Context context, @NonNull DatabaseFilter filter);
    }

    /**
     * Called once per database, the first time a query needs that database.
     */
    public interface DatabaseConnectionFactory {
        @NonNull
        DatabaseConnection createDatabaseConnection(@NonNull Database database);
    }

    /**
     * Takes names from Context.databaseList, drops auxiliary files, applies the filter and keys
     * each kept database by a hash of its path.
     */
    public static final class DefaultDatabaseFinder implements DatabaseFinder {

        // Pattern for {@link Context.databaseList()} compatible auxiliary files
        public static final Pattern AUXILIARY_FILE_PATTERN = Pattern.compile(".*-(journal|wal|shm|corrupt)");

        @NonNull
        @Override
        public Map<String, Database> findDatabases(@NonNull Context context,
                                                   @NonNull DatabaseFilter filter) {
            Map<String, Database> databases = new HashMap<>();
            try {
                for (String name : context.databaseList()) {
                    // A name is dropped only if the whole name ends in -journal, -wal, -shm or
                    // -corrupt: "notes.db-wal" is skipped, while "notes.db" is kept.
                    if (!AUXILIARY_FILE_PATTERN.matcher(name).matches() && filter.accepts(name)) {
                        File file = context.getDatabasePath(name);
                        // The id is the SHA-1 of the absolute path written as 40 hex characters,
                        // so it stays the same across calls for the same file; eventListener
                        // hashes paths the same way.
                        String id = ByteString.encodeUtf8(file.getAbsolutePath()).sha1().hex();
                        databases.put(id, new Database(name, file));
                    }
                }
            } catch (Exception e) {
                // Any failure is logged, and the names gathered up to that point are still
                // returned.
                CyrarixLogger.e(e);
            }
            return databases;
        }
    }

    public static final class DefaultDatabaseConnectionFactory implements DatabaseConnectionFactory {
        @NonNull
        @Override
        public DatabaseConnection createDatabaseConnection(@NonNull Database database) {
            return new SQLiteDatabaseConnection(database);
        }
    }

    /**
     * Null until the first list or query request, and afterwards replaced only by a list request.
     * Databases created later stay unknown to queries until the list is requested again.
     */
    public final AtomicReference<Map<String, Database>> databasesCache = new AtomicReference<>();
    /**
     * Holds one connection per database, created on demand and closed and cleared by stop.
     */
    public final Map<Database, DatabaseConnection> connections = new ConcurrentHashMap<>();
    public final DatabaseFinder databaseFinder;
    public final DatabaseConnectionFactory connectionFactory;

    public SQLiteMonitor() {
        this(new DefaultDatabaseConnectionFactory());
    }

    public SQLiteMonitor(@NonNull DatabaseConnectionFactory connectionFactory) {
        this(new DefaultDatabaseFinder(), connectionFactory);
    }

    public SQLiteMonitor(@NonNull DatabaseFinder databaseFinder,
                         @NonNull DatabaseConnectionFactory connectionFactory) {
        this.databaseFinder = databaseFinder;
        this.connectionFactory = connectionFactory;
    }

    @Override
    public String getId() {
        return "sqlite";
    }

    @Override
    public void setup() {
        on(ListDatabasesRequest.class, new AnsRequestHandler() {
            @Override
            public void handle(int id, Object obj, AnsRequestResponder responder) {
                ListDatabasesRequest request = (ListDatabasesRequest) obj;
                // Every list request rescans and overwrites the cache, and the reply is built from
                // that same map, so the listed ids are exactly the ones queries will accept.
                Map<String, Database> databases = databaseFinder.findDatabases(getContext(), new DatabaseFilterImpl());
                databasesCache.set(databases);
                responder.respond(new ListDatabasesResponse(toEntries(databases)));
            }
        });

        on(QueryRequest.class, new AnsRequestHandler() {
            @Override
            public void handle(int id, Object obj, AnsRequestResponder responder) {

                QueryRequest message = (QueryRequest) obj;
                // Ids are looked up in the cached map, and an id not found there is answered with
                // an error.
                Database database = findDatabase(message.databaseId);
                if (database == null) {
                    responder.error("Database is not found");
                    return;
                }

                DatabaseConnection connection = acquireConnection(database);
                // The SQL runs as given, with no bound arguments.
                Cursor cursor = connection.query(message.query, null);
                SQLQueryResult result = parseCursor(cursor);
                // The version is read after the query, on the same connection.
                responder.respond(new QueryResponse(connection.getVersion(), result));
            }
        });
    }

    @Override
    public void start() {
        // Registering with the process-wide SqlMonitor sends every dispatched query to sendEvent.
        SqlMonitor
                .getInstance()
                .register(eventListener);
    }

    @Override
    public void stop() {
        // Connections are closed before the map is cleared, so the next query after a restart
        // opens a new one.
        for (DatabaseConnection connection : connections.values()) {
            connection.close();
        }
        connections.clear();
        SqlMonitor
                .getInstance()
                .unregister(eventListener);
    }

    public final SqlMonitor.QueryListener eventListener = new SqlMonitor.QueryListener() {
        @Override
        public void onQuery(String databasePath, SqlQuery event, long threadId) {
            // Hashing the path the same way DefaultDatabaseFinder does makes the event id match
            // the listed id when databasePath equals the file's absolute path.
            String id = ByteString.encodeUtf8(databasePath).sha1().hex();
            sendEvent(new QueryEvent(id, event, threadId));
        }
    };

    /**
     * Reads every row into strings, column names first and then one array per row, and closes the
     * cursor when done.
     */
    private static SQLQueryResult parseCursor(Cursor cursor) {
        int columnCount = cursor.getColumnCount();

        // Column names
        String[] columnNames = new String[columnCount];
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            columnNames[i] = cursor.getColumnName(i);
        }

        // Values
        List<String[]> values = new ArrayList<>(cursor.getCount());
        // moveToFirst is false for an empty result, which yields the column names with no rows.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String[] value = new String[columnCount];
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            // SQL NULL becomes the text "null", which looks the same as a stored
                            // string "null".
                            value[i] = "null";
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            // Integers and floats use Java's text forms, so 3 shows as "3" and 0.5
                            // as "0.5".
                            value[i] = Long.toString(cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            value[i] = Double.toString(cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            value[i] = cursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            // Blobs are sent as Base64 text.
                            value[i] = Base64.encodeToString(cursor.getBlob(i), Base64.DEFAULT);
                            break;
                        default:
                            // Any other type code is written into the cell as a text message.
                            value[i] = "Unknown column type: " + cursor.getType(i);
                            break;
                    }
                }
                values.add(value);
                cursor.moveToNext();
            }
        }
        cursor.close();

        return new SQLQueryResult(columnNames, values);
    }

    @Nullable
    private Database findDatabase(String databaseId) {
        // Reads the cache first and scans only when nothing is cached yet, so the first query
        // works even without a prior list request.
        Map<String, Database> databases = databasesCache.get();
        if (databases == null) {
            databases = databaseFinder.findDatabases(getContext(), new DatabaseFilterImpl());
            databasesCache.set(databases);
        }
        return databases.get(databaseId);
    }

    @NonNull
    private synchronized DatabaseConnection acquireConnection(@NonNull Database database) {
        DatabaseConnection connection = connections.get(database);
        if (connection == null) {
            connection = connectionFactory.createDatabaseConnection(database);
            connections.put(database, connection);
        }
        return connection;
    }

    /**
     * Turns the map into entries, each pairing an id with its database; the order follows HashMap
     * iteration, which is unspecified.
     */
    private static List<DatabaseEntry> toEntries(Map<String, Database> databases) {
        List<DatabaseEntry> entries = new ArrayList<>(databases.size());
        for (Map.Entry<String, Database> entry : databases.entrySet()) {
            String key = entry.getKey();
            Database database = entry.getValue();
            entries.add(new DatabaseEntry(key, database));
        }
        return entries;
    }
}
