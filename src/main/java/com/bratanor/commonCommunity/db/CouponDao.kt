package com.bratanor.commonCommunity.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratanor.hyperinutils.models.CouponEntity

/**
 * Stored coupons; a coupon is redeemable while the user has uses left, and one "with a store"
 * has a store id above 0.
 */
@Dao
interface CouponDao {
    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM coupons WHERE id = :id")
    fun getCoupon(id: Long): LiveData<CouponEntity>

    /**
     * Uses the per-user count, so a coupon whose total count is left shows nothing once the user's
     * count is 0.
     */
    @Query("SELECT * FROM coupons WHERE availableUserRedeemCount > 0")
    fun getRedeemableCoupons(): LiveData<List<CouponEntity>>

    /**
     * A storeId of 0 or below matches no store-specific list.
     */
    @Query("SELECT * FROM coupons WHERE storeId = :storeId AND availableUserRedeemCount > 0")
    fun getStoreSpecificCoupons(storeId: Long): LiveData<List<CouponEntity>>

    @Query("SELECT * FROM coupons WHERE storeId > 0 AND availableUserRedeemCount > 0")
    fun getRedeemableCouponsWithStores(): LiveData<List<CouponEntity>>

    /**
     * REPLACE keys on id, so a saved coupon overwrites the whole stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(coupon: CouponEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(coupons: List<CouponEntity>)

    /**
     * An empty list gives "NOT IN ()", which SQLite accepts and which deletes every row.
     */
    @Query("DELETE FROM coupons WHERE id NOT IN (:ids)")
    suspend fun deleteOldCoupons(ids: List<Long>)

    @Query("DELETE FROM coupons WHERE id = :id")
    suspend fun deleteCoupon(id: Long)

    @Query("DELETE FROM coupons")
    suspend fun deleteAll()

    /**
     * Decrements both counts with no lower bound. At 0 the coupon leaves every redeemable query.
     */
    @Query("UPDATE coupons SET availableRedeemCount = availableRedeemCount - 1, availableUserRedeemCount = availableUserRedeemCount - 1 WHERE id = :id")
    suspend fun couponRedeemed(id: Long)
}
