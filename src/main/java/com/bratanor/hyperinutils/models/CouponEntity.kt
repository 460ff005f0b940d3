/*
 * Room row in the coupons table that is also Parcelable and a recycler list item. Unlike
 * CouponDto, every field is non-null, and validity is embedded as columns of the same row. The
 * getters derive display values for the expiry date, the hour window and redeemability.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bratanor.hyperinutils.helpers.DateHelper
import com.bratanor.hyperinutils.interfaces.RecyclerNormalItem
import kotlinx.android.parcel.Parcelize
import java.util.Calendar
import java.util.Locale

@Keep
@Parcelize
@Entity(tableName = "coupons")
data class CouponEntity(
    @PrimaryKey val id: Long,
    val title: String,
    val imageUrl: String,
    val description: String,
    val termsAndConditions: String,
    val maxUse: Int,
    val maxUserUse: Int,
    val type: String,
    val availableRedeemCount: Int,
    val availableUserRedeemCount: Int,
    val storeId: Long,
    val storeName: String,
    val storeSpaceCode: String,
    @Embedded
    val validity: ValidityEntity
) : Parcelable, RecyclerNormalItem {
     val endDate: String
        get() {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
            // Converts the stored yyyy-MM-dd expiry into day.month.year without leading zeros,
            // then passes it with the current year to DateHelper.trimYearIfNeeded.
            val expirationDate = DateHelper.formatDate(validity.expirationDate, "yyyy-MM-dd", "d.M.yyyy")
            return DateHelper.trimYearIfNeeded(expirationDate, currentYear)
        }
    val validityText: String
        get() {
            // Whole-day coupons yield the literal key "validWholeDay"; otherwise hours 9 and 17
            // give "9-17".
            return if(validity.validWholeDay) "validWholeDay"
            else String.format(
                Locale.getDefault(),
                "%d-%d",

                validity.validFromHour,
                validity.validToHour
            )
        }
    /**
     * Only the user's remaining count is checked; the overall availableRedeemCount plays no part.
     */
    val isCouponRedeemable: Boolean
        get() = availableUserRedeemCount > 0

}
