/*
 * Callback that maps a received CouponDto with a new CouponMapper and passes the result to the
 * repository's updateCoupon; CouponLoginErrorListener hands it to getCouponData.
 */
package app.community.async

import com.bratanor.commonCommunity.mappers.CouponMapper
import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.hyperinutils.models.CouponDto

class CouponDtoUpdater(private val repository: CouponRepository) : (CouponDto) -> Unit {
    override fun invoke(couponDto: CouponDto) {
        repository.updateCoupon(CouponMapper().map(couponDto))
    }
}
