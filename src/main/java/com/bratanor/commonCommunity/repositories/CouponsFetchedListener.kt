/*
 * Success handler for a full coupon fetch: it clears the shared flag, maps the DTOs, replaces the
 * stored coupons and records the fetch time that refreshCoupons uses to limit refreshes.
 */
package com.bratanor.commonCommunity.repositories

import com.bratanor.commonCommunity.models.Coupons
import java.util.Date

class CouponsFetchedListener(private val repository: CouponRepository) : (Coupons) -> Unit {
    override fun invoke(coupons: Coupons) {
        CouponRepository.fetchInProgress = false
        val couponEntities = repository.mapCouponDtoListToEntityList(coupons.coupons)
        repository.updateAllCoupons(couponEntities)
        repository.updateLastCouponFetched(Date())
    }
}
