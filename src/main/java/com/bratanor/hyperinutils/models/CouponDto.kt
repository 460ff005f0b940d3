/*
 * Holds a Parcelable coupon whose optional fields may be null. The getters flatten the optional
 * store into non-null values, using an empty string or -1 when the store or one of its fields is
 * missing.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CouponDto(
    val id: Long,
    val title: String,
    val imageUrl: String?,
    val description: String,
    val termsAndConditions: String?,
    val maxUse: Int?,
    val maxUserUse: Int,
    val type: String,
    val availableRedeemCount: Int?,
    val availableUserRedeemCount: Int,
    val store: Store?,
    val validity: ValidityDto
) : Parcelable {
    /**
     * Picks the coupon's own image first, then the store logo, and an empty string when neither
     * exists.
     */
    val couponImage: String
        get() = imageUrl ?: store?.logoURL ?: ""
    val storeId: Long
        get() = store?.id ?: -1
    val storeName: String
        get() = store?.name ?: ""

    val storeSpaceCode: String
        get() = store?.spaceCode ?: ""
}
