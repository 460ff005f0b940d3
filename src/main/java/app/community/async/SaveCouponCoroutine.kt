/*
 * Suspending repository extension that stores a single CouponEntity through couponDao.save.
 */
package app.community.async

import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.hyperinutils.models.CouponEntity

suspend fun CouponRepository.saveCouponCoroutine(couponEntity: CouponEntity) = couponDao.save(couponEntity)
