package com.bratanor.user.db;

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

import com.bratanor.user.model.UserDocumentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `userDocuments` table. The urls column holds the JSON of the UrlList converter,
 * so the language filters match on its "lang" entries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDocumentsDao_Impl implements UserDocumentsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserDocumentEntity> __insertionAdapterOfUserDocumentEntity;

  // One converter instance is shared by the insert binding and the query reader.
  public final Converters.UrlList __urlList = new Converters.UrlList();

  public UserDocumentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDocumentEntity = new EntityInsertionAdapter<UserDocumentEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match bind indexes 1 to 3 below.
        return "INSERT OR REPLACE INTO `userDocuments` (`id`,`type`,`urls`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDocumentEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getType());
        // The urls are stored as the converter's JSON text, which is what the language LIKE
        // filters search.
        stmt.bindString(3, __urlList.toJson(value.getUrls()));
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveAll(final List<UserDocumentEntity> documents, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All documents are written in one transaction, so either every row is saved or none is.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserDocumentEntity.insert(documents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllExcept(final List<Long> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One placeholder a kept id; the statement is built per call because the count varies.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM userDocuments WHERE id NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : ids) {
          // Bind indexes are 1-based, so the first kept id goes to placeholder 1.
          _stmt.bindLong(_argIndex++, _item);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<UserDocumentEntity>> getLanguageSpecifiedDocuments(final String language) {
    final String _sql = "SELECT * FROM userDocuments WHERE urls LIKE '%\"lang\":\"' || ? || '\"%'";
    // Takes a pooled query with one argument slot; it goes back to the pool in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, language);
    return createLiveData(_statement);
  }

  @Override
  public LiveData<List<UserDocumentEntity>> getUnapprovedDocuments(final String language, final List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM userDocuments WHERE urls LIKE '%\"lang\":\"' || ? || '\"%' AND id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // One slot for the language plus one per id, so three ids need four arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + ids.size());
    _statement.bindString(1, language);
    // The language holds slot 1, so the ids start at 2.
    int _argIndex = 2;
    for (Long _item : ids) {
      _statement.bindLong(_argIndex++, _item);
    }
    return createLiveData(_statement);
  }

  // Re-runs the query whenever `userDocuments` is invalidated, as by saveAll or deleteAllExcept.
  private LiveData<List<UserDocumentEntity>> createLiveData(final RoomSQLiteQuery _statement) {
    // The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"userDocuments"}, false, new Callable<List<UserDocumentEntity>>() {
      @Override
      public List<UserDocumentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the SELECT * column order doesn't matter, and a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final List<UserDocumentEntity> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL urls column reaches fromJson as null instead of being read as a string.
            _result.add(new UserDocumentEntity(
                _cursor.getLong(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfType),
                __urlList.fromJson(_cursor.isNull(_cursorIndexOfUrls) ? null : _cursor.getString(_cursorIndexOfUrls))));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays bound for every re-run and is released only when this callable is
        // collected.
        _statement.release();
      }
    });
  }
}
