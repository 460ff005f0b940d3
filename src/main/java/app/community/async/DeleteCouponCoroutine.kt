/*
 * Suspending repository extension that removes the coupon with the given id through couponDao.
 */
package app.community.async

import com.bratanor.commonCommunity.repositories.CouponRepository

suspend fun CouponRepository.deleteCouponCoroutine(couponId: Long) = couponDao.deleteCoupon(couponId)
