package com.bratanor.commonCommunity.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratanor.hyperinutils.db.Converters;
import com.bratanor.hyperinutils.models.CouponEntity;
import com.bratanor.hyperinutils.models.ValidityEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `coupons` table. The embedded validity is stored in its own columns; its
 * excluded dates are the JSON of the ExcludedDates converter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CouponDao_Impl implements CouponDao {
  // The order fixes the bind indexes 1 to 19 in bind(). It must match the placeholders and the
  // table's columns.
  private static final String COLUMNS = "`id`,`title`,`imageUrl`,`description`,`termsAndConditions`,`maxUse`,`maxUserUse`,`type`,`availableRedeemCount`,`availableUserRedeemCount`,`storeId`,`storeName`,`storeSpaceCode`,`publishDate`,`expirationDate`,`validFromHour`,`validToHour`,`validWholeDay`,`excludedDates`";

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CouponEntity> __insertionAdapterOfCouponEntity;

  public final Converters.ExcludedDates __excludedDates = new Converters.ExcludedDates();

  public CouponDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCouponEntity = new EntityInsertionAdapter<CouponEntity>(__db) {
      @Override
      public String createQuery() {
        // A row with an existing id is deleted and reinserted with the new values.
        return "INSERT OR REPLACE INTO `coupons` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CouponEntity value) {
        stmt.bindLong(1, value.getId());
        // Every text column is NOT NULL, and bindString rejects null. These getters must never
        // return null.
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getImageUrl());
        stmt.bindString(4, value.getDescription());
        stmt.bindString(5, value.getTermsAndConditions());
        stmt.bindLong(6, value.getMaxUse());
        stmt.bindLong(7, value.getMaxUserUse());
        stmt.bindString(8, value.getType());
        stmt.bindLong(9, value.getAvailableRedeemCount());
        stmt.bindLong(10, value.getAvailableUserRedeemCount());
        stmt.bindLong(11, value.getStoreId());
        stmt.bindString(12, value.getStoreName());
        stmt.bindString(13, value.getStoreSpaceCode());
        // The validity is flattened into columns 14 to 19 of the same row. It has no table of its
        // own.
        ValidityEntity validity = value.getValidity();
        stmt.bindString(14, validity.getPublishDate());
        stmt.bindString(15, validity.getExpirationDate());
        stmt.bindLong(16, validity.getValidFromHour());
        stmt.bindLong(17, validity.getValidToHour());
        // Stored as 1 or 0. query() reads any non-zero value as true.
        stmt.bindLong(18, validity.getValidWholeDay() ? 1 : 0);
        // Stored as JSON text and parsed back by the same converter in query().
        stmt.bindString(19, __excludedDates.toJson(validity.getExcludedDates()));
      }
    };
  }

  // ExcludedDates is created here, so no converter has to be supplied to the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object save(final CouponEntity coupon, final Continuation<? super Unit> continuation) {
    // A single save goes through saveAll, so both share one transaction path.
    return saveAll(Collections.singletonList(coupon), continuation);
  }

  @Override
  public Object saveAll(final List<CouponEntity> coupons, final Continuation<? super Unit> continuation) {
    // true makes Room run the callable on its transaction executor off the main thread and suspend
    // until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The whole list is written in one transaction. If any row throws, none is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCouponEntity.insert(coupons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOldCoupons(final List<Long> ids, final Continuation<? super Unit> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM coupons WHERE id NOT IN (");
    // One placeholder per id. For example, 3 ids give "NOT IN (?,?,?)". SQLite caps bound
    // variables, so a very long list fails to compile.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // A null element fails when update() unboxes it for bindLong.
    return update(_stringBuilder.toString(), ids.toArray(new Long[0]), continuation);
  }

  @Override
  public Object deleteCoupon(final long id, final Continuation<? super Unit> continuation) {
    return update("DELETE FROM coupons WHERE id = ?", new Long[]{id}, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // With an empty array nothing is bound.
    return update("DELETE FROM coupons", new Long[0], continuation);
  }

  @Override
  public Object couponRedeemed(final long id, final Continuation<? super Unit> continuation) {
    // Both counts drop by 1 at once. For example, 5 and 2 become 4 and 1.
    return update("UPDATE coupons SET availableRedeemCount = availableRedeemCount - 1, availableUserRedeemCount = availableUserRedeemCount - 1 WHERE id = ?", new Long[]{id}, continuation);
  }

  // Runs one write statement with its id arguments in a transaction, off the main thread.
  private Object update(final String sql, final Long[] args, final Continuation<? super Unit> continuation) {
    // All writes share this path, so each runs in a transaction off the main thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Compiled on every call. SQLite bind indexes are 1-based, so args[0] goes to index 1.
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
          _stmt.bindLong(i + 1, args[i]);
        }
        // The transaction lets the invalidation tracker see the write and refresh observed
        // queries.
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
  public LiveData<CouponEntity> getCoupon(final long id) {
    // The second argument is the number of bind arguments the query takes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM coupons WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // The callable re-runs whenever `coupons` changes. false means the read runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<CouponEntity>() {
      @Override
      public CouponEntity call() {
        List<CouponEntity> _result = query(_statement);
        // Null when no row matches. id is the primary key, so there is at most one.
        return _result.isEmpty() ? null : _result.get(0);
      }

      // The pooled statement goes back to the pool only when the callable is collected. It lives
      // as long as the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CouponEntity>> getRedeemableCoupons() {
    // Takes no arguments, so nothing is bound.
    return createLiveData(RoomSQLiteQuery.acquire("SELECT * FROM coupons WHERE availableUserRedeemCount > 0", 0));
  }

  @Override
  public LiveData<List<CouponEntity>> getStoreSpecificCoupons(final long storeId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM coupons WHERE storeId = ? AND availableUserRedeemCount > 0", 1);
    _statement.bindLong(1, storeId);
    return createLiveData(_statement);
  }

  @Override
  public LiveData<List<CouponEntity>> getRedeemableCouponsWithStores() {
    return createLiveData(RoomSQLiteQuery.acquire("SELECT * FROM coupons WHERE storeId > 0 AND availableUserRedeemCount > 0", 0));
  }

  // Re-runs the query whenever `coupons` is invalidated, as by a save or a delete.
  private LiveData<List<CouponEntity>> createLiveData(final RoomSQLiteQuery _statement) {
    // false means reads run outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<List<CouponEntity>>() {
      @Override
      public List<CouponEntity> call() {
        return query(_statement);
      }

      // Releases the pooled statement once the LiveData and its callable are collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<CouponEntity> query(RoomSQLiteQuery _statement) {
    // false means the cursor is not copied into memory first. It is read in place and closed
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count, so an empty result allocates nothing more.
      final List<CouponEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are looked up by name for every row. A missing column throws
        // IllegalArgumentException.
        ValidityEntity validity = new ValidityEntity(
            _cursor.getString(_cursor.getColumnIndexOrThrow("publishDate")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("expirationDate")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("validFromHour")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("validToHour")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("validWholeDay")) != 0,
            __excludedDates.fromJson(_cursor.getString(_cursor.getColumnIndexOrThrow("excludedDates"))));
        _result.add(new CouponEntity(
            _cursor.getLong(_cursor.getColumnIndexOrThrow("id")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("title")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("imageUrl")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("description")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("termsAndConditions")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("maxUse")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("maxUserUse")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("type")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("availableRedeemCount")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("availableUserRedeemCount")),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("storeId")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("storeName")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("storeSpaceCode")),
            validity));
      }
      return _result;
    } finally {
      // Closed even when reading a row throws.
      _cursor.close();
    }
  }
}
