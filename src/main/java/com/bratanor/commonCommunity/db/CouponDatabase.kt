/*
 * Room database holding one CouponEntity table in the file coupons_data.db, at schema version 1.
 * The companion keeps one built instance: getInstance creates it from the application context on
 * first use and returns the cached one afterwards. destroyInstance drops the reference, so the
 * next getInstance builds a new one.
 */
package com.bratanor.commonCommunity.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bratanor.hyperinutils.models.CouponEntity

/**
 * The coupon database is used to store all coupons.
 *
 * @constructor Create empty Coupon database
 */
@Database(entities = [CouponEntity::class], version = 1)
abstract class CouponDatabase: RoomDatabase() {

    /**
     * Coupon dao
     */
    abstract fun couponDao(): CouponDao


    companion object {
        private var instance: CouponDatabase? = null

        fun getInstance(context: Context): CouponDatabase {
            if (instance == null) {
                synchronized(CouponDatabase::class) {
                    // Built from the application context, so the cached instance is not tied to
                    // the caller's Activity.
                    instance = Room.databaseBuilder(context.applicationContext,
                        CouponDatabase::class.java, "coupons_data.db").build()
                }
            }
            return instance!!
        }

        fun destroyInstance() {
            instance = null
        }
    }
}
