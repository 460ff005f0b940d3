/*
 * Suspending repository extension that calls deleteOldCoupons once per inner list with that list's
 * coupon ids. It then saves all of couponEntities; the save comes only after every deletion.
 */
package app.community.async

import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.hyperinutils.models.CouponEntity

suspend fun CouponRepository.saveCouponsCoroutine(couponEntitiesCurrentlyUsed: List<List<CouponEntity>>,
                                                  couponEntities: List<CouponEntity>) {
	couponEntitiesCurrentlyUsed.forEach {
		couponDao.deleteOldCoupons(it.map { couponEntity -> couponEntity.id })
	}
	couponDao.saveAll(couponEntities)
}
