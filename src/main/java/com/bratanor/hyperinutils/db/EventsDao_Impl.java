/*
 * Stores and reads Event rows in the events table of a Room database. Writes go through
 * insertionAdapter, which binds each Event's eight fields to an INSERT OR REPLACE statement,
 * turning the publish date into a timestamp and the image list into text through the two converter
 * fields; reads reverse those conversions column by column. saveAll and deleteAllExcept run their
 * work in a transaction through CoroutinesRoom and hand back a suspend result. getAllEvents and
 * getEvent return LiveData that reruns its query whenever the events table is invalidated.
 */
package com.bratanor.hyperinutils.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratanor.hyperinutils.models.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"deprecation", "unchecked"})
public final class EventsDao_Impl implements EventsDao {
    // Shared by every query and write here; the LiveData queries also use its invalidation tracker
    // to learn when events changes.
    public final RoomDatabase database;

    // Built once in the constructor and reused for each saveAll batch.
    public final EntityInsertionAdapter<Event> insertionAdapter;

    // Converts between Date and the Long timestamp stored in publishDate, both when binding and
    // when reading rows.
    public final Converters.DateConverter dateConverter = new Converters.DateConverter();

    // Converts between the images list and the single string stored in the images column.
    public final Converters.StringList stringListConverter = new Converters.StringList();

    public EventsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Event>(database) {
            @Override
            public String createQuery() {
                // Columns are listed in the same order as bind indices 1 to 8 below; OR REPLACE
                // makes a row that conflicts on a uniqueness constraint replace the old row
                // instead of aborting the insert.
                return "INSERT OR REPLACE INTO `events` (`id`,`content`,`publishDate`,`title`,`priority`,`additionalHeading`,`images`,`introduction`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Event value) {
                // id and priority are bound directly as numbers; every other field is null-checked
                // so that null becomes SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getContent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getContent());
                }
                final Long _tmp;
                // The Date goes through dateConverter first, and a null result becomes NULL in
                // column 3.
                _tmp = dateConverter.dateToTimestamp(value.getPublishDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindLong(5, value.getPriority());
                if (value.getAdditionalHeading() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAdditionalHeading());
                }
                final String _tmp_1;
                // The list becomes one string for column 7; a null result is bound as NULL.
                _tmp_1 = stringListConverter.toJson(value.getImages());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                if (value.getIntroduction() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIntroduction());
                }
            }
        };
    }

    @Override
    public Object saveAll(final List<Event> events, Continuation<? super Unit> continuation) {
        // The true argument asks Room to run the callable inside a transaction; the returned
        // Object is the suspend result delivered through the continuation.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All events go in one transaction: if any insert throws, setTransactionSuccessful
                // is skipped and endTransaction in finally rolls the batch back, so a partial list
                // is not saved.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(events);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Event>> getAllEvents() {
        // Highest priority first; within equal priority, the larger publishDate comes first, and
        // SQLite puts NULL dates last in DESC order. For example (priority 1, t=5), (2, t=1), (1,
        // t=9) come out as (2, 1), (1, 9), (1, 5).
        final String _sql = "SELECT * from events ORDER BY priority DESC, publishDate DESC";
        // The query has no arguments, so it is acquired with 0 bind slots and reused on every
        // rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only the events table; false means the query is not wrapped in a transaction,
        // and the callable runs again each time that table is invalidated.
        return database.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<Event>>() {
            @Override
            public List<Event> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name once per run, before the loop, so SELECT * works
                    // whatever the column order; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfAdditionalHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalHeading");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
                    // Sized to the row count so the list does not grow while it is filled.
                    final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Event _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final Long _tmpPublishDate;
                        // The timestamp is read only when the column is not NULL, so a missing
                        // date reaches dateConverter as null.
                        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                            _tmpPublishDate = null;
                        } else {
                            _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                        }
                        final Date _tmpPublishDate_1;
                        _tmpPublishDate_1 = dateConverter.fromTimestamp(_tmpPublishDate);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final String _tmpAdditionalHeading;
                        if (_cursor.isNull(_cursorIndexOfAdditionalHeading)) {
                            _tmpAdditionalHeading = null;
                        } else {
                            _tmpAdditionalHeading = _cursor.getString(_cursorIndexOfAdditionalHeading);
                        }
                        final String _tmpImages;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpImages = null;
                        } else {
                            _tmpImages = _cursor.getString(_cursorIndexOfImages);
                        }
                        final List<String> _tmpImages_1;
                        // The stored text goes back through stringListConverter to rebuild the
                        // list; a NULL column is passed in as null.
                        _tmpImages_1 = stringListConverter.fromJson(_tmpImages);
                        final String _tmpIntroduction;
                        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                            _tmpIntroduction = null;
                        } else {
                            _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                        }
                        // Argument order must match the Event constructor: id, content,
                        // publishDate, title, priority, additionalHeading, images, introduction.
                        _item = new Event(_tmpId,_tmpContent,_tmpPublishDate_1,_tmpTitle,_tmpPriority,_tmpAdditionalHeading,_tmpImages_1,_tmpIntroduction);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement lives as long as this callable so every rerun can reuse it, and it
                // is released only when the callable is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Event> getEvent(long id) {
        final String _sql = "SELECT * from events WHERE id = ?";
        // One bind slot for the id, bound once here, so every rerun of this LiveData looks up the
        // same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return database.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<Event>() {
            @Override
            public Event call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfAdditionalHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalHeading");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
                    final Event _result;
                    // Only the first row is read; with no match the result is null, so observers
                    // receive null when the event is absent or was deleted.
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final Long _tmpPublishDate;
                        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                            _tmpPublishDate = null;
                        } else {
                            _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                        }
                        final Date _tmpPublishDate_1;
                        _tmpPublishDate_1 = dateConverter.fromTimestamp(_tmpPublishDate);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final String _tmpAdditionalHeading;
                        if (_cursor.isNull(_cursorIndexOfAdditionalHeading)) {
                            _tmpAdditionalHeading = null;
                        } else {
                            _tmpAdditionalHeading = _cursor.getString(_cursorIndexOfAdditionalHeading);
                        }
                        final String _tmpImages;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpImages = null;
                        } else {
                            _tmpImages = _cursor.getString(_cursorIndexOfImages);
                        }
                        final List<String> _tmpImages_1;
                        _tmpImages_1 = stringListConverter.fromJson(_tmpImages);
                        final String _tmpIntroduction;
                        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                            _tmpIntroduction = null;
                        } else {
                            _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                        }
                        _result = new Event(_tmpId,_tmpContent,_tmpPublishDate_1,_tmpTitle,_tmpPriority,_tmpAdditionalHeading,_tmpImages_1,_tmpIntroduction);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteAllExcept(final List<Long> eventIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is built per call because the placeholder count follows the list: ids
                // [3, 7] give DELETE FROM events WHERE id NOT IN (?,?).
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM events WHERE id NOT IN (");
                final int _inputSize = eventIds.size();
                // An empty list gives NOT IN (), which SQLite accepts and treats as true for every
                // row, so all events are deleted.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                for (Long _item : eventIds) {
                    // Parameters are numbered from 1 in list order; a null id is bound as NULL,
                    // and in SQL a NULL inside NOT IN makes the test NULL for all other rows, so
                    // those rows are kept.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The delete is committed as one unit; if it throws, endTransaction rolls it back.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // No converter classes need to be supplied from outside; both converters used here are created
    // as fields of this class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
