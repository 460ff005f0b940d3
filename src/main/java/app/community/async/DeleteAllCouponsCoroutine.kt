/*
 * Suspending repository extension that removes every stored coupon through couponDao.deleteAll.
 */
package app.community.async

import com.bratanor.commonCommunity.repositories.CouponRepository

suspend fun CouponRepository.deleteAllCouponsCoroutine() = couponDao.deleteAll()
