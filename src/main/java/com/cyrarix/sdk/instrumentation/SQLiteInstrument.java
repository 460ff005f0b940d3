/*
 * Times Android SQLite calls and reports each one to the shared SqlMonitor, along with the
 * database path and a description of the statement that ran. Every public wrapper takes the
 * original receiver first, followed by the original parameters. It calls the real SQLiteDatabase
 * or SQLiteStatement method, measures the elapsed nanoseconds, and only then derives the path and
 * an SqlQuery to dispatch. Write-style calls rebuild their SQL text from the arguments. Cursor and
 * statement calls read the compiled SQL and bind arguments back out of SQLiteProgram through
 * reflective handles resolved once when the class loads. Wrappers return the real call's result
 * unchanged, and an exception from the real call escapes before anything is dispatched.
 */
package com.cyrarix.sdk.instrumentation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.sqlite.SqlMonitor;
import com.cyrarix.sdk.monitors.sqlite.model.SqlQuery;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The ReplaceMethodInsn annotation on each wrapper names the owner class, method name and JVM
 * descriptor of the call it mirrors. The wrapper's own parameter list is that descriptor with the
 * receiver prepended, so any new wrapper must keep the two in step.
 */
public class SQLiteInstrument {

    /**
     * Indexed directly by conflictAlgorithm in buildInsertQuery and buildUpdateQuery. Index 0
     * yields no clause, and index 5 yields the REPLACE clause used by replace and replaceOrThrow.
     * Any value outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] CONFLICT_CLAUSES = {"", " OR ROLLBACK ", " OR ABORT ",
            " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

    /**
     * Handles to zero-argument SQLiteProgram methods, resolved and made accessible once at class
     * load. Each is null when its lookup fails, which buildProgramQuery turns into a logged null
     * SqlQuery through its catch-all.
     */
    public static final Method getSqlMethod = findMethod(SQLiteProgram.class, "getSql");
    public static final Method getBindArgsMethod = findMethod(SQLiteProgram.class, "getBindArgs");
    public static final Method getDatabaseMethod = findMethod(SQLiteProgram.class, "getDatabase");
    /**
     * Non-public mQuery field of SQLiteCursor, which holds the SQLiteQuery that buildCursorQuery
     * reads SQL and bind arguments from. It stays null when the field does not exist.
     */
    public static final Field queryField;

    static {
        // Assigned through a local so the final field is set exactly once, whether or not the
        // lookup succeeds.
        Field f = null;
        try {
            f = SQLiteCursor.class.getDeclaredField("mQuery");
            // Needed because mQuery is not public; without it, Field.get would throw
            // IllegalAccessException.
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        queryField = f;
    }

    /**
     * Finds only a method declared directly on clazz with no parameters, since getDeclaredMethod
     * is called without parameter types, so inherited methods are not found. A missing method is
     * reported with a stack trace and null is returned instead of failing class initialization.
     */
    public static Method findMethod(Class<?> clazz, String methodName) {
        Method method = null;

        try {
            method = clazz.getDeclaredMethod(methodName);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return method;
    }

    /**
     * There is no statement object to read back, so the SQL is rebuilt as DELETE FROM table, plus
     * a WHERE part only when whereClause is non-empty, and whereArgs become the bind arguments.
     * For table notes and whereClause id=? the recorded text is DELETE FROM notes WHERE id=?.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "delete",
            desc = "(Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;)I")
    public static int delete(SQLiteDatabase instance, String table, String whereClause, String[] whereArgs) {
        // Only the real call sits between the two nanoTime reads, so getPath and query building
        // are not counted in the reported duration.
        long start = System.nanoTime();
        int result = instance.delete(table, whereClause, whereArgs);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = new SqlQuery("DELETE FROM " + table +
                (!TextUtils.isEmpty(whereClause) ? " WHERE " + whereClause : ""), whereArgs);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * Raw SQL is recorded exactly as given, with no bind arguments.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "execSQL",
            desc = "(Ljava/lang/String;)V")
    public static void execSQL(SQLiteDatabase instance, String sql) {
        long start = System.nanoTime();
        instance.execSQL(sql);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = new SqlQuery(sql, null);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);
    }

    /**
     * The caller's bindArgs array is handed straight to SqlQuery here, whereas the statement
     * wrappers copy the array they read back.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "execSQL",
            desc = "(Ljava/lang/String;[Ljava/lang/Object;)V")
    public static void execSQL(SQLiteDatabase instance, String sql, Object[] bindArgs) {
        long start = System.nanoTime();
        instance.execSQL(sql, bindArgs);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = new SqlQuery(sql, bindArgs);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);
    }

    /**
     * Recorded with conflict index 0, which adds no conflict clause, so the text is a plain
     * INSERT.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "insert",
            desc = "(Ljava/lang/String;Ljava/lang/String;Landroid/content/ContentValues;)J")
    public static long insert(SQLiteDatabase instance, String table, String nullColumnHack, ContentValues values) {
        long start = System.nanoTime();
        long result = instance.insert(table, nullColumnHack, values);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildInsertQuery(table, nullColumnHack, values, 0);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * If the insert throws, the exception leaves before dispatch, so failed inserts are not
     * reported.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "insertOrThrow",
            desc = "(Ljava/lang/String;Ljava/lang/String;Landroid/content/ContentValues;)J")
    public static long insertOrThrow(SQLiteDatabase instance, String table, String nullColumnHack, ContentValues values) {
        long start = System.nanoTime();
        long result = instance.insertOrThrow(table, nullColumnHack, values);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildInsertQuery(table, nullColumnHack, values, 0);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * The caller's conflictAlgorithm is reused as the CONFLICT_CLAUSES index. It must fall in 0 to
     * 5, or the description step throws after the insert has already run.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "insertWithOnConflict",
            desc = "(Ljava/lang/String;Ljava/lang/String;Landroid/content/ContentValues;I)J")
    public static long insertWithOnConflict(SQLiteDatabase instance, String table, String nullColumnHack, ContentValues values,
                                            int conflictAlgorithm) {
        long start = System.nanoTime();
        long result = instance.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildInsertQuery(table, nullColumnHack, values, conflictAlgorithm);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * Rather than reassembling SELECT text from the many arguments, the SQL and arguments are read
     * back from the returned cursor, so the recorded text is whatever the framework compiled.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "query",
            desc = "(ZLjava/lang/String;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;")
    public static Cursor query(SQLiteDatabase instance, boolean distinct, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        long start = System.nanoTime();
        Cursor result = instance.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        // buildCursorQuery returns null when the result is not a SQLiteCursor, and dispatch is
        // still called with that null query.
        SqlQuery query = buildCursorQuery(result);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * The cursor factory decides the result type, which in turn decides whether buildCursorQuery
     * can recover SQL from it.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "queryWithFactory",
            desc = "(Landroid/database/sqlite/SQLiteDatabase$CursorFactory;ZLjava/lang/String;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;")
    public static Cursor queryWithFactory(SQLiteDatabase instance, SQLiteDatabase.CursorFactory cursorFactory, boolean distinct,
                                          String table, String[] columns, String selection, String[] selectionArgs,
                                          String groupBy, String having, String orderBy, String limit) {
        long start = System.nanoTime();
        Cursor result = instance.queryWithFactory(cursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildCursorQuery(result);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * selectionArgs are not recorded directly; the recorded bind arguments come from the cursor's
     * compiled query.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "rawQuery",
            desc = "(Ljava/lang/String;[Ljava/lang/String;)Landroid/database/Cursor;")
    public static Cursor rawQuery(SQLiteDatabase instance, String sql, String[] selectionArgs) {
        long start = System.nanoTime();
        Cursor result = instance.rawQuery(sql, selectionArgs);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildCursorQuery(result);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * editTable only reaches the real call and plays no part in the recorded query.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "rawQueryWithFactory",
            desc = "(Landroid/database/sqlite/SQLiteDatabase$CursorFactory;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;")
    public static Cursor rawQueryWithFactory(SQLiteDatabase instance, SQLiteDatabase.CursorFactory cursorFactory, String sql,
                                             String[] selectionArgs, String editTable) {
        long start = System.nanoTime();
        Cursor result = instance.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildCursorQuery(result);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * Index 5 selects the OR REPLACE clause; otherwise the description is built exactly as for
     * insert.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "replace",
            desc = "(Ljava/lang/String;Ljava/lang/String;Landroid/content/ContentValues;)J")
    public static long replace(SQLiteDatabase instance, String table, String nullColumnHack, ContentValues values) {
        long start = System.nanoTime();
        long result = instance.replace(table, nullColumnHack, values);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildInsertQuery(table, nullColumnHack, values, 5);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * Described the same way as replace; if the real call throws, nothing is dispatched.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "replaceOrThrow",
            desc = "(Ljava/lang/String;Ljava/lang/String;Landroid/content/ContentValues;)J")
    public static long replaceOrThrow(SQLiteDatabase instance, String table, String nullColumnHack, ContentValues values) {
        long start = System.nanoTime();
        long result = instance.replaceOrThrow(table, nullColumnHack, values);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildInsertQuery(table, nullColumnHack, values, 5);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * Conflict index 0 adds no clause. The SET values are followed by whereArgs in the bind array,
     * matching the placeholder order in the recorded text.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "update",
            desc = "(Ljava/lang/String;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I")
    public static int update(SQLiteDatabase instance, String table, ContentValues values, String whereClause, String[] whereArgs) {
        long start = System.nanoTime();
        int result = instance.update(table, values, whereClause, whereArgs);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildUpdateQuery(table, values, whereClause, whereArgs, 0);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * conflictAlgorithm doubles as the CONFLICT_CLAUSES index, with the same 0 to 5 range rule as
     * insertWithOnConflict.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "updateWithOnConflict",
            desc = "(Ljava/lang/String;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;I)I")
    public static int updateWithOnConflict(SQLiteDatabase instance, String table, ContentValues values, String whereClause,
                                           String[] whereArgs, int conflictAlgorithm) {
        long start = System.nanoTime();
        int result = instance.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildUpdateQuery(table, values, whereClause, whereArgs, conflictAlgorithm);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * Overload taking a CancellationSignal. A cancelled query throws from the real call and is
     * therefore never dispatched.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "query",
            desc = "(ZLjava/lang/String;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Landroid/os/CancellationSignal;)Landroid/database/Cursor;")
    public static Cursor query(SQLiteDatabase instance, boolean distinct, String table, String[] columns,
                               String selection, String[] selectionArgs, String groupBy, String having,
                               String orderBy, String limit, CancellationSignal cancellationSignal) {
        long start = System.nanoTime();
        Cursor result = instance.query(distinct, table, columns, selection,
                selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildCursorQuery(result);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * Same as the earlier queryWithFactory, with cancellation passed through to the real call
     * only.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "queryWithFactory",
            desc = "(Landroid/database/sqlite/SQLiteDatabase$CursorFactory;ZLjava/lang/String;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Landroid/os/CancellationSignal;)Landroid/database/Cursor;")
    public static Cursor queryWithFactory(SQLiteDatabase instance, SQLiteDatabase.CursorFactory cursorFactory, boolean distinct,
                                          String table, String[] columns, String selection, String[] selectionArgs,
                                          String groupBy, String having, String orderBy, String limit,
                                          CancellationSignal cancellationSignal) {
        long start = System.nanoTime();
        Cursor result = instance.queryWithFactory(cursorFactory, distinct, table, columns, selection,
                selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildCursorQuery(result);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * The signal is forwarded unchanged; recording still goes through the returned cursor.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "rawQuery",
            desc = "(Ljava/lang/String;[Ljava/lang/String;Landroid/os/CancellationSignal;)Landroid/database/Cursor;")
    public static Cursor rawQuery(SQLiteDatabase instance, String sql, String[] selectionArgs, CancellationSignal cancellationSignal) {
        long start = System.nanoTime();
        Cursor result = instance.rawQuery(sql, selectionArgs, cancellationSignal);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildCursorQuery(result);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * Like the four-argument form, the recorded query is read from the cursor, not from sql or
     * selectionArgs.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "rawQueryWithFactory",
            desc = "(Landroid/database/sqlite/SQLiteDatabase$CursorFactory;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Landroid/os/CancellationSignal;)Landroid/database/Cursor;")
    public static Cursor rawQueryWithFactory(SQLiteDatabase instance, SQLiteDatabase.CursorFactory cursorFactory, String sql,
                                             String[] selectionArgs, String editTable, CancellationSignal cancellationSignal) {
        long start = System.nanoTime();
        Cursor result = instance.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable, cancellationSignal);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildCursorQuery(result);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * As with the other query overloads, the recorded query comes from the returned cursor, so
     * arguments this overload omits, such as distinct and limit, need no handling here.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "query",
            desc = "(Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;")
    public static Cursor query(SQLiteDatabase instance, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy) {
        long start = System.nanoTime();
        Cursor result = instance.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildCursorQuery(result);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * Adds limit over the previous overload; recording is identical.
     */
    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteDatabase",
            name = "query",
            desc = "(Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;")
    public static Cursor query(
            SQLiteDatabase instance, String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        long start = System.nanoTime();
        Cursor result = instance.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        long duration = System.nanoTime() - start;

        String dbPath = instance.getPath();
        SqlQuery query = buildCursorQuery(result);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /* ---- Statements ----------------------------------------------------------------*/

    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteStatement",
            name = "execute",
            desc = "()V")
    public static void executeStatement(SQLiteStatement instance) {
        // A SQLiteStatement exposes no path directly, so path, SQL and bind arguments are read
        // reflectively right after the call, capturing the bindings used for this execution before
        // the caller can rebind the reusable statement.
        long start = System.nanoTime();
        instance.execute();
        long duration = System.nanoTime() - start;

        // getDatabasePath returns null when reflection fails, and that null is dispatched as the
        // path.
        String dbPath = getDatabasePath(instance);
        SqlQuery query = buildProgramQuery(instance);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);
    }

    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteStatement",
            name = "executeInsert",
            desc = "()J")
    public static long executeInsertStatement(SQLiteStatement instance) {
        // Reported whatever row id comes back; only an exception stops the dispatch.
        long start = System.nanoTime();
        long result = instance.executeInsert();
        long duration = System.nanoTime() - start;

        String dbPath = getDatabasePath(instance);
        SqlQuery query = buildProgramQuery(instance);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteStatement",
            name = "executeUpdateDelete",
            desc = "()I")
    public static int executeUpdateDeleteStatement(SQLiteStatement instance) {
        // Same reflective path as executeStatement; the returned row count is passed back
        // unchanged.
        long start = System.nanoTime();
        int result = instance.executeUpdateDelete();
        long duration = System.nanoTime() - start;

        String dbPath = getDatabasePath(instance);
        SqlQuery query = buildProgramQuery(instance);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteStatement",
            name = "simpleQueryForBlobFileDescriptor",
            desc = "()Landroid/os/ParcelFileDescriptor;")
    public static ParcelFileDescriptor simpleQueryForBlobFileDescriptorStatement(SQLiteStatement instance) {
        // The file descriptor is returned to the caller untouched; this wrapper neither reads nor
        // closes it.
        long start = System.nanoTime();
        ParcelFileDescriptor result = instance.simpleQueryForBlobFileDescriptor();
        long duration = System.nanoTime() - start;

        String dbPath = getDatabasePath(instance);
        SqlQuery query = buildProgramQuery(instance);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteStatement",
            name = "simpleQueryForLong",
            desc = "()J")
    public static long simpleQueryForLongStatement(SQLiteStatement instance) {
        // Same timing and reflective recording as the other statement wrappers; the long result is
        // returned as is.
        long start = System.nanoTime();
        long result = instance.simpleQueryForLong();
        long duration = System.nanoTime() - start;

        String dbPath = getDatabasePath(instance);
        SqlQuery query = buildProgramQuery(instance);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    @ReplaceMethodInsn(
            owner = "android/database/sqlite/SQLiteStatement",
            name = "simpleQueryForString",
            desc = "()Ljava/lang/String;")
    public static String simpleQueryForStringStatement(SQLiteStatement instance) {
        // The string result, which may be null, is returned unchanged after recording.
        long start = System.nanoTime();
        String result = instance.simpleQueryForString();
        long duration = System.nanoTime() - start;

        String dbPath = getDatabasePath(instance);
        SqlQuery query = buildProgramQuery(instance);
        SqlMonitor.getInstance().dispatch(dbPath, query, duration);

        return result;
    }

    /**
     * Invokes the reflective getDatabase handle and asks that database for its path. Access and
     * invocation failures are logged and produce null.
     */
    public static String getDatabasePath(SQLiteProgram instance) {
        try {
            SQLiteDatabase database = (SQLiteDatabase) getDatabaseMethod.invoke(instance);
            return database.getPath();
        } catch (IllegalAccessException e) {
            CyrarixLogger.e(e);
        } catch (InvocationTargetException e) {
            CyrarixLogger.e(e);
        }
        return null;
    }

    /**
     * Reads the compiled SQL and current bind arguments of any SQLiteProgram, which covers both
     * statements and the SQLiteQuery inside cursors. Any exception, including a null handle or a
     * failed cast, is logged and becomes a null query rather than breaking the caller's database
     * call.
     */
    public static SqlQuery buildProgramQuery(SQLiteProgram instance) {
        try {
            String sql = (String) getSqlMethod.invoke(instance);
            Object[] bindArgs = (Object[]) getBindArgsMethod.invoke(instance);

            // copy so the recorded arguments are not affected by later rebinding
            if (bindArgs != null) {
                // Arrays.copyOf copies only the array; the argument objects themselves are shared
                // with the program.
                bindArgs = Arrays.copyOf(bindArgs, bindArgs.length);
            }

            return new SqlQuery(sql, bindArgs);
        } catch (Exception e) {
            CyrarixLogger.e(e);
        }
        return null;
    }

    /**
     * Only SQLiteCursor carries mQuery, so any other Cursor implementation, or a null cursor,
     * yields null without touching reflection.
     */
    public static SqlQuery buildCursorQuery(Cursor instance) {
        if (instance instanceof SQLiteCursor) {
            try {
                // A null queryField makes get throw NullPointerException, which the catch turns
                // into a logged null result.
                return buildProgramQuery((SQLiteQuery) queryField.get(instance));
            } catch (Exception e) {
                CyrarixLogger.e(e);
            }
        }
        return null;
    }

    /**
     * Rebuilds INSERT text from ContentValues, with one placeholder per column. For table t,
     * values name and age, and index 0, the text is INSERT INTO t(name,age) VALUES (?,?), with
     * bindArgs holding the two values in the same order.
     */
    public static SqlQuery buildInsertQuery(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        sb.append(CONFLICT_CLAUSES[conflictAlgorithm]);
        sb.append(" INTO ");
        sb.append(table);
        sb.append('(');

        // A null and an empty ContentValues both take the size 0 branch.
        int size = (values != null && values.size() > 0)
                ? values.size() : 0;
        Object[] bindArgs = null;
        if (size > 0) {
            bindArgs = new Object[size];
            int i = 0;
            // Columns and bind arguments are filled in the same keySet pass, so the i-th column
            // name lines up with bindArgs[i] and with the i-th placeholder.
            for (String colName : values.keySet()) {
                sb.append((i > 0) ? "," : "");
                sb.append(colName);
                bindArgs[i++] = values.get(colName);
            }
            sb.append(')');
            sb.append(" VALUES (");
            // Emits one ? per column, so a size of 3 produces ?,?,?.
            for (i = 0; i < size; i++) {
                sb.append((i > 0) ? ",?" : "?");
            }
        } else {
            // With no values, the row is described as a single NULL in nullColumnHack. Table t and
            // hack col give INSERT INTO t(col) VALUES (NULL), and bindArgs stays null.
            sb.append(nullColumnHack + ") VALUES (NULL");
        }
        sb.append(')');
        return new SqlQuery(sb.toString(), bindArgs);
    }

    /**
     * Rebuilds UPDATE text with an =? placeholder for each value, then the caller's WHERE clause.
     * For table t, values a=1, whereClause id=?, whereArgs [7] and index 0, the result is UPDATE t
     * SET a=? WHERE id=? with bind arguments [1, 7].
     */
    public static SqlQuery buildUpdateQuery(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        // 120 is only an initial capacity; the builder grows as needed.
        StringBuilder sql = new StringBuilder(120);

        sql.append("UPDATE ");
        sql.append(CONFLICT_CLAUSES[conflictAlgorithm]);
        sql.append(table);
        sql.append(" SET ");

        // The bind array holds the SET values first, then whereArgs, so two values and three
        // whereArgs give a length of 5.
        int setValuesSize = values.size();
        int bindArgsSize = (whereArgs == null) ? setValuesSize : (setValuesSize + whereArgs.length);
        Object[] bindArgs = new Object[bindArgsSize];
        int i = 0;
        for (String colName : values.keySet()) {
            sql.append((i > 0) ? "," : "");
            sql.append(colName);
            bindArgs[i++] = values.get(colName);
            sql.append("=?");
        }
        if (whereArgs != null) {
            // Offsets by setValuesSize, so whereArgs[0] lands at bindArgs[setValuesSize], directly
            // after the last SET value.
            for (i = setValuesSize; i < bindArgsSize; i++) {
                bindArgs[i] = whereArgs[i - setValuesSize];
            }
        }
        // A null or empty whereClause leaves the text without a WHERE part, even when whereArgs
        // were appended to the bind array.
        if (!TextUtils.isEmpty(whereClause)) {
            sql.append(" WHERE ");
            sql.append(whereClause);
        }
        return new SqlQuery(sql.toString(), bindArgs);
    }
}
