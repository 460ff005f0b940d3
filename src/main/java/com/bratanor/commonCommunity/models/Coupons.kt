/*
 * Wraps a list of coupon DTOs under a coupons field; @Keep stops code shrinking from removing it.
 */
package com.bratanor.commonCommunity.models

import androidx.annotation.Keep
import com.bratanor.hyperinutils.models.CouponDto

@Keep
data class Coupons(val coupons: List<CouponDto>)
