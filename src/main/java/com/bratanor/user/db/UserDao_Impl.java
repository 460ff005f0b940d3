/*
 * Stores and loads a User record in the SQLite table user through Room. save writes the whole
 * object with an insert-or-replace statement and clean deletes every row; both run inside a
 * database transaction while the calling coroutine suspends. getUser returns LiveData that re-runs
 * its query whenever the user table changes, while getSynchronousUser suspends for one read. Both
 * readers select only the row whose dbId is 1 and copy it into a new User column by column. The
 * three converter fields are shared by the write path and both read paths, so the stores list, the
 * consent documents and the joined date are turned into a column value and back by the same
 * objects.
 */
package com.bratanor.user.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratanor.user.model.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps User to the user table by hand: the insert lists 29 columns and binds them by position, and
 * each reader fetches them by name. Renaming or adding a User field means changing the column
 * list, the bind indexes and both readers together, or the columns will silently drift apart.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every statement, transaction and coroutine call below runs against this database. Its
  // invalidation tracker also drives the LiveData from getUser.
  public final RoomDatabase __db;

  // Holds the insert statement and the per-call binding of a User to it. Only save uses it.
  public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // A reusable DELETE statement. A caller must acquire it before use and release it afterwards,
  // which clean does in its finally block.
  public final SharedSQLiteStatement __preparedStmtOfClean;

  // Turns the stores value into a single text column in bind and back in both readers. Because one
  // instance serves both directions, what is written is read back in the same format.
  public final com.bratanor.hyperinutils.db.Converters.StoreList __storeList = new com.bratanor.hyperinutils.db.Converters.StoreList();

  // Converts joinedDate to a Long for storage and back when reading. Only joinedDate passes
  // through it; the other date-like fields are plain strings stored unchanged.
  public final com.bratanor.hyperinutils.db.Converters.DateConverter __dateConverter = new com.bratanor.hyperinutils.db.Converters.DateConverter();

  // Converts consentDocumentsAccepted to a text column in bind and back in both readers, following
  // the same shared-instance pattern as the stores converter.
  public final com.bratanor.hyperinutils.db.Converters.ConsentDocuments __consentDocuments = new com.bratanor.hyperinutils.db.Converters.ConsentDocuments();

  // Builds the two statement holders against the given database. Each supplies its SQL through
  // createQuery, and the converter fields are already set by their initializers by the time bind
  // can run.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that clashes with an existing row on a primary key or
        // unique constraint makes SQLite delete the old row and insert this one, so save acts as
        // an upsert. The nth placeholder belongs to the nth listed column, and bind depends on
        // that order: dbId is last, at 29.
        return "INSERT OR REPLACE INTO `user` (`communityId`,`userToken`,`firstName`,`lastName`,`emailAddress`,`phoneNumber`,`termsOfServiceAccepted`,`termsOfServiceAcceptedDate`,`personnelUser`,`stores`,`loggedIn`,`postalCode`,`dateOfBirth`,`joinedDate`,`smsSendingAccepted`,`smsSendingAcceptedDate`,`emailSendingAccepted`,`emailSendingAcceptedDate`,`gender`,`privacyPolicyAccepted`,`referralCode`,`registerPlate`,`secondRegisterPlate`,`registerPlateVerified`,`secondRegisterPlateVerified`,`ageLimitAccepted`,`updated`,`consentDocumentsAccepted`,`dbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 29 in the order of the column list. Nullable values bind SQL NULL
      // when absent, so inserting a column in the middle would require shifting every later index.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Text fields are bound as they are, or as NULL when the getter returns null. Every plain
        // string column below follows this same two-way branch.
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        if (value.getUserToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserToken());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmailAddress());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
        // A nullable Boolean becomes a three-state integer: null binds NULL, true binds 1 and
        // false binds 0. For example, termsOfServiceAccepted false puts 0 in placeholder 7, and
        // the readers turn it back into false rather than null. Unknown and refused therefore stay
        // distinct.
        final Integer _tmp;
        if (value.getTermsOfServiceAccepted() == null) {
          _tmp = null;
        } else {
          _tmp = value.getTermsOfServiceAccepted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getTermsOfServiceAcceptedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTermsOfServiceAcceptedDate());
        }
        final Integer _tmp_1;
        if (value.getPersonnelUser() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPersonnelUser() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // The stores value is handed to the converter even when it is null. Whatever string comes
        // back goes into placeholder 10, and a null result binds NULL.
        final String _tmp_2 = __storeList.toJson(value.getStores());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // loggedIn is bound with no null branch, so this column always receives 1 or 0, never
        // NULL.
        final int _tmp_3 = value.getLoggedIn() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        if (value.getPostalCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPostalCode());
        }
        if (value.getDateOfBirth() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDateOfBirth());
        }
        // The joined date is stored as an integer timestamp from dateToTimestamp, unlike the text
        // date columns at 8, 16 and 18. A null timestamp binds NULL at 14.
        final Long _tmp_4 = __dateConverter.dateToTimestamp(value.getJoinedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getSmsSendingAccepted() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getSmsSendingAccepted() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
        if (value.getSmsSendingAcceptedDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSmsSendingAcceptedDate());
        }
        final Integer _tmp_6;
        if (value.getEmailSendingAccepted() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getEmailSendingAccepted() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_6);
        }
        if (value.getEmailSendingAcceptedDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEmailSendingAcceptedDate());
        }
        if (value.getGender() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGender());
        }
        final Integer _tmp_7;
        if (value.getPrivacyPolicyAccepted() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getPrivacyPolicyAccepted() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_7);
        }
        if (value.getReferralCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getReferralCode());
        }
        if (value.getRegisterPlate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRegisterPlate());
        }
        if (value.getSecondRegisterPlate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSecondRegisterPlate());
        }
        final Integer _tmp_8;
        if (value.getRegisterPlateVerified() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getRegisterPlateVerified() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getSecondRegisterPlateVerified() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getSecondRegisterPlateVerified() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_9);
        }
        // ageLimitAccepted, like loggedIn, has no null branch and always writes 1 or 0 at
        // placeholder 26.
        final int _tmp_10 = value.getAgeLimitAccepted() ? 1 : 0;
        stmt.bindLong(26, _tmp_10);
        if (value.getUpdated() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUpdated());
        }
        // Consent documents are flattened to one string for placeholder 28. A null result from the
        // converter is stored as NULL, and the readers pass that NULL back to the same converter.
        final String _tmp_11 = __consentDocuments.toJson(value.getConsentDocumentsAccepted());
        if (_tmp_11 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_11);
        }
        // dbId is bound as a number with no null branch. Both readers only select dbId = 1, so a
        // User saved with any other dbId is stored but is never returned by getUser or
        // getSynchronousUser.
        stmt.bindLong(29, value.getDbId());
      }
    };
    // One compiled DELETE is shared across clean calls. It has no WHERE clause, so every row in
    // user is removed, not only the dbId 1 row.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  // Returns an empty list because all three converters are created directly as fields here, so
  // nothing has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // CoroutinesRoom.execute with true runs the callable for a transaction off the caller and
  // suspends the continuation until it finishes. The Object returned is what the Kotlin side of a
  // suspending function expects back.
  @Override
  public Object save(final User user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls back, so a failed save leaves any earlier row intact. Observers of getUser
        // are refreshed only after the transaction ends.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspending function that returns nothing must
          // produce.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the user table in a transaction. Afterwards getUser emits null and getSynchronousUser
  // returns null, because no dbId 1 row remains.
  @Override
  public Object clean(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends. The shared compiled DELETE therefore returns for reuse even when the delete or the
        // commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is ignored. An already empty table deletes zero rows and
          // still commits without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClean.release(_stmt);
        }
      }
    }, continuation);
  }

  // The callable runs when the LiveData becomes active, and again each time the invalidation
  // tracker reports a change to the user table, for example after save or clean. It emits null
  // whenever no row with dbId 1 exists.
  @Override
  public LiveData<User> getUser() {
    final String _sql = "SELECT * FROM user WHERE dbId = 1";
    // Acquired once outside the callable, with zero bind arguments, because the same query object
    // is reused on every re-run for the life of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names the only table whose changes trigger a re-query. The false flag means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // The cursor is used directly rather than copied, with no cancellation signal. The finally
        // block closes it on every path, including a throw while mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by column name, so the physical column order of the table does
          // not matter. A missing column throws here instead of silently mapping the wrong data.
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfTermsOfServiceAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceAccepted");
          final int _cursorIndexOfTermsOfServiceAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceAcceptedDate");
          final int _cursorIndexOfPersonnelUser = CursorUtil.getColumnIndexOrThrow(_cursor, "personnelUser");
          final int _cursorIndexOfStores = CursorUtil.getColumnIndexOrThrow(_cursor, "stores");
          final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedIn");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfJoinedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "joinedDate");
          final int _cursorIndexOfSmsSendingAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "smsSendingAccepted");
          final int _cursorIndexOfSmsSendingAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "smsSendingAcceptedDate");
          final int _cursorIndexOfEmailSendingAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSendingAccepted");
          final int _cursorIndexOfEmailSendingAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSendingAcceptedDate");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfPrivacyPolicyAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyAccepted");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
          final int _cursorIndexOfRegisterPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "registerPlate");
          final int _cursorIndexOfSecondRegisterPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "secondRegisterPlate");
          final int _cursorIndexOfRegisterPlateVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "registerPlateVerified");
          final int _cursorIndexOfSecondRegisterPlateVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "secondRegisterPlateVerified");
          final int _cursorIndexOfAgeLimitAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimitAccepted");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfConsentDocumentsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "consentDocumentsAccepted");
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final User _result;
          // Only the first row is read. If the query returns nothing, the result is null rather
          // than an empty User. Each nullable column is tested with isNull first, so a NULL
          // becomes null instead of 0 or an empty value.
          if(_cursor.moveToFirst()) {
            _result = new User();
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _result.setCommunityId(null);
            } else {
              _result.setCommunityId(_cursor.getString(_cursorIndexOfCommunityId));
            }
            if (_cursor.isNull(_cursorIndexOfUserToken)) {
              _result.setUserToken(null);
            } else {
              _result.setUserToken(_cursor.getString(_cursorIndexOfUserToken));
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _result.setFirstName(null);
            } else {
              _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            }
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _result.setLastName(null);
            } else {
              _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            }
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _result.setEmailAddress(null);
            } else {
              _result.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _result.setPhoneNumber(null);
            } else {
              _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            }
            // Decodes the three-state flag: NULL gives null, 0 gives false, and any other integer
            // gives true, so a stored 1 or even 2 reads back as true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTermsOfServiceAccepted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTermsOfServiceAccepted);
            }
            final Boolean _tmp_1;
            if (_tmp == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmp != 0;
            }
            _result.setTermsOfServiceAccepted(_tmp_1);
            if (_cursor.isNull(_cursorIndexOfTermsOfServiceAcceptedDate)) {
              _result.setTermsOfServiceAcceptedDate(null);
            } else {
              _result.setTermsOfServiceAcceptedDate(_cursor.getString(_cursorIndexOfTermsOfServiceAcceptedDate));
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPersonnelUser)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPersonnelUser);
            }
            final Boolean _tmp_3;
            if (_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _result.setPersonnelUser(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStores)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStores);
            }
            // The raw column text, possibly null, goes straight to the same converter that
            // produced it in bind. How null is handled is left to that converter.
            _result.setStores(__storeList.fromJson(_tmp_4));
            final int _tmp_5;
            // loggedIn is read with no isNull check, matching bind, which never writes NULL here.
            // Any non-zero value becomes true.
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoggedIn);
            _result.setLoggedIn(_tmp_5 != 0);
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _result.setPostalCode(null);
            } else {
              _result.setPostalCode(_cursor.getString(_cursorIndexOfPostalCode));
            }
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _result.setDateOfBirth(null);
            } else {
              _result.setDateOfBirth(_cursor.getString(_cursorIndexOfDateOfBirth));
            }
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfJoinedDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfJoinedDate);
            }
            // The timestamp, or null for a NULL column, goes back through the same date converter
            // that bind used to produce it.
            _result.setJoinedDate(__dateConverter.fromTimestamp(_tmp_6));
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSmsSendingAccepted)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfSmsSendingAccepted);
            }
            final Boolean _tmp_8;
            if (_tmp_7 == null) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _tmp_7 != 0;
            }
            _result.setSmsSendingAccepted(_tmp_8);
            if (_cursor.isNull(_cursorIndexOfSmsSendingAcceptedDate)) {
              _result.setSmsSendingAcceptedDate(null);
            } else {
              _result.setSmsSendingAcceptedDate(_cursor.getString(_cursorIndexOfSmsSendingAcceptedDate));
            }
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfEmailSendingAccepted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfEmailSendingAccepted);
            }
            final Boolean _tmp_10;
            if (_tmp_9 == null) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _tmp_9 != 0;
            }
            _result.setEmailSendingAccepted(_tmp_10);
            if (_cursor.isNull(_cursorIndexOfEmailSendingAcceptedDate)) {
              _result.setEmailSendingAcceptedDate(null);
            } else {
              _result.setEmailSendingAcceptedDate(_cursor.getString(_cursorIndexOfEmailSendingAcceptedDate));
            }
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _result.setGender(null);
            } else {
              _result.setGender(_cursor.getString(_cursorIndexOfGender));
            }
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPrivacyPolicyAccepted)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfPrivacyPolicyAccepted);
            }
            final Boolean _tmp_12;
            if (_tmp_11 == null) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _tmp_11 != 0;
            }
            _result.setPrivacyPolicyAccepted(_tmp_12);
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _result.setReferralCode(null);
            } else {
              _result.setReferralCode(_cursor.getString(_cursorIndexOfReferralCode));
            }
            if (_cursor.isNull(_cursorIndexOfRegisterPlate)) {
              _result.setRegisterPlate(null);
            } else {
              _result.setRegisterPlate(_cursor.getString(_cursorIndexOfRegisterPlate));
            }
            if (_cursor.isNull(_cursorIndexOfSecondRegisterPlate)) {
              _result.setSecondRegisterPlate(null);
            } else {
              _result.setSecondRegisterPlate(_cursor.getString(_cursorIndexOfSecondRegisterPlate));
            }
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfRegisterPlateVerified)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfRegisterPlateVerified);
            }
            final Boolean _tmp_14;
            if (_tmp_13 == null) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _tmp_13 != 0;
            }
            _result.setRegisterPlateVerified(_tmp_14);
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfSecondRegisterPlateVerified)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfSecondRegisterPlateVerified);
            }
            final Boolean _tmp_16;
            if (_tmp_15 == null) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _tmp_15 != 0;
            }
            _result.setSecondRegisterPlateVerified(_tmp_16);
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfAgeLimitAccepted);
            // ageLimitAccepted mirrors loggedIn: read without a NULL check and non-zero means
            // true.
            _result.setAgeLimitAccepted(_tmp_17 != 0);
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _result.setUpdated(null);
            } else {
              _result.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
            }
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfConsentDocumentsAccepted)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfConsentDocumentsAccepted);
            }
            // Consent documents are rebuilt from their stored text by the converter used in bind,
            // which keeps the two formats in step.
            _result.setConsentDocumentsAccepted(__consentDocuments.fromJson(_tmp_18));
            // dbId is read as an int with no NULL check. Given the WHERE clause, this row's value
            // is 1.
            _result.setDbId(_cursor.getInt(_cursorIndexOfDbId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, not in a finally block,
      // because the LiveData may re-run call many times. Releasing after the first run would hand
      // the statement back while it is still needed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // A one-time suspending read of the same dbId 1 row, returning null when it is absent. Its
  // mapping is a copy of getUser's, so any column change must be made in both.
  @Override
  public Object getSynchronousUser(final Continuation<? super User> continuation) {
    // The SQL is identical to getUser's, so both read paths always agree on which row counts as
    // the user.
    final String _sql = "SELECT * FROM user WHERE dbId = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to execute, which ties it to the coroutine so that cancelling the
    // caller can cancel the work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction, unlike save and clean.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // The cursor is opened uncopied and with no signal, as in getUser. It is closed in finally
        // together with releasing the statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based lookups mean a column removed from the table throws here before any field
          // is copied.
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfTermsOfServiceAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceAccepted");
          final int _cursorIndexOfTermsOfServiceAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceAcceptedDate");
          final int _cursorIndexOfPersonnelUser = CursorUtil.getColumnIndexOrThrow(_cursor, "personnelUser");
          final int _cursorIndexOfStores = CursorUtil.getColumnIndexOrThrow(_cursor, "stores");
          final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedIn");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfJoinedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "joinedDate");
          final int _cursorIndexOfSmsSendingAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "smsSendingAccepted");
          final int _cursorIndexOfSmsSendingAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "smsSendingAcceptedDate");
          final int _cursorIndexOfEmailSendingAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSendingAccepted");
          final int _cursorIndexOfEmailSendingAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSendingAcceptedDate");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfPrivacyPolicyAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyAccepted");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
          final int _cursorIndexOfRegisterPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "registerPlate");
          final int _cursorIndexOfSecondRegisterPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "secondRegisterPlate");
          final int _cursorIndexOfRegisterPlateVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "registerPlateVerified");
          final int _cursorIndexOfSecondRegisterPlateVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "secondRegisterPlateVerified");
          final int _cursorIndexOfAgeLimitAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimitAccepted");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfConsentDocumentsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "consentDocumentsAccepted");
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final User _result;
          // A missing row yields null. Otherwise each field follows the same NULL checks and
          // conversions as getUser.
          if(_cursor.moveToFirst()) {
            _result = new User();
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _result.setCommunityId(null);
            } else {
              _result.setCommunityId(_cursor.getString(_cursorIndexOfCommunityId));
            }
            if (_cursor.isNull(_cursorIndexOfUserToken)) {
              _result.setUserToken(null);
            } else {
              _result.setUserToken(_cursor.getString(_cursorIndexOfUserToken));
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _result.setFirstName(null);
            } else {
              _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            }
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _result.setLastName(null);
            } else {
              _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            }
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _result.setEmailAddress(null);
            } else {
              _result.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _result.setPhoneNumber(null);
            } else {
              _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            }
            // Three-state Boolean decoding as in getUser: NULL gives null, 0 gives false and
            // anything else gives true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTermsOfServiceAccepted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTermsOfServiceAccepted);
            }
            final Boolean _tmp_1;
            if (_tmp == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmp != 0;
            }
            _result.setTermsOfServiceAccepted(_tmp_1);
            if (_cursor.isNull(_cursorIndexOfTermsOfServiceAcceptedDate)) {
              _result.setTermsOfServiceAcceptedDate(null);
            } else {
              _result.setTermsOfServiceAcceptedDate(_cursor.getString(_cursorIndexOfTermsOfServiceAcceptedDate));
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPersonnelUser)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPersonnelUser);
            }
            final Boolean _tmp_3;
            if (_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _result.setPersonnelUser(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStores)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStores);
            }
            // Stores text goes through the shared converter, which keeps what this read returns
            // consistent with what save wrote.
            _result.setStores(__storeList.fromJson(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoggedIn);
            _result.setLoggedIn(_tmp_5 != 0);
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _result.setPostalCode(null);
            } else {
              _result.setPostalCode(_cursor.getString(_cursorIndexOfPostalCode));
            }
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _result.setDateOfBirth(null);
            } else {
              _result.setDateOfBirth(_cursor.getString(_cursorIndexOfDateOfBirth));
            }
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfJoinedDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfJoinedDate);
            }
            // The timestamp is restored through the shared date converter, with null passed
            // straight through for a NULL column.
            _result.setJoinedDate(__dateConverter.fromTimestamp(_tmp_6));
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSmsSendingAccepted)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfSmsSendingAccepted);
            }
            final Boolean _tmp_8;
            if (_tmp_7 == null) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _tmp_7 != 0;
            }
            _result.setSmsSendingAccepted(_tmp_8);
            if (_cursor.isNull(_cursorIndexOfSmsSendingAcceptedDate)) {
              _result.setSmsSendingAcceptedDate(null);
            } else {
              _result.setSmsSendingAcceptedDate(_cursor.getString(_cursorIndexOfSmsSendingAcceptedDate));
            }
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfEmailSendingAccepted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfEmailSendingAccepted);
            }
            final Boolean _tmp_10;
            if (_tmp_9 == null) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _tmp_9 != 0;
            }
            _result.setEmailSendingAccepted(_tmp_10);
            if (_cursor.isNull(_cursorIndexOfEmailSendingAcceptedDate)) {
              _result.setEmailSendingAcceptedDate(null);
            } else {
              _result.setEmailSendingAcceptedDate(_cursor.getString(_cursorIndexOfEmailSendingAcceptedDate));
            }
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _result.setGender(null);
            } else {
              _result.setGender(_cursor.getString(_cursorIndexOfGender));
            }
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPrivacyPolicyAccepted)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfPrivacyPolicyAccepted);
            }
            final Boolean _tmp_12;
            if (_tmp_11 == null) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _tmp_11 != 0;
            }
            _result.setPrivacyPolicyAccepted(_tmp_12);
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _result.setReferralCode(null);
            } else {
              _result.setReferralCode(_cursor.getString(_cursorIndexOfReferralCode));
            }
            if (_cursor.isNull(_cursorIndexOfRegisterPlate)) {
              _result.setRegisterPlate(null);
            } else {
              _result.setRegisterPlate(_cursor.getString(_cursorIndexOfRegisterPlate));
            }
            if (_cursor.isNull(_cursorIndexOfSecondRegisterPlate)) {
              _result.setSecondRegisterPlate(null);
            } else {
              _result.setSecondRegisterPlate(_cursor.getString(_cursorIndexOfSecondRegisterPlate));
            }
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfRegisterPlateVerified)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfRegisterPlateVerified);
            }
            final Boolean _tmp_14;
            if (_tmp_13 == null) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _tmp_13 != 0;
            }
            _result.setRegisterPlateVerified(_tmp_14);
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfSecondRegisterPlateVerified)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfSecondRegisterPlateVerified);
            }
            final Boolean _tmp_16;
            if (_tmp_15 == null) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _tmp_15 != 0;
            }
            _result.setSecondRegisterPlateVerified(_tmp_16);
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfAgeLimitAccepted);
            _result.setAgeLimitAccepted(_tmp_17 != 0);
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _result.setUpdated(null);
            } else {
              _result.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
            }
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfConsentDocumentsAccepted)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfConsentDocumentsAccepted);
            }
            // Consent documents are rebuilt with the same converter instance used when saving.
            _result.setConsentDocumentsAccepted(__consentDocuments.fromJson(_tmp_18));
            _result.setDbId(_cursor.getInt(_cursorIndexOfDbId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally because this callable runs exactly once. The pooled query goes
          // back only after the cursor that used it is closed.
          _statement.release();
        }
      }
    }, continuation);
  }
}
