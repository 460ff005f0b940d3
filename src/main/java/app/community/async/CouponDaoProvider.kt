/*
 * Zero-argument function object that gets the CouponDatabase for the repository's application
 * context and returns its couponDao on every call.
 */
package app.community.async

import com.bratanor.commonCommunity.db.CouponDao
import com.bratanor.commonCommunity.db.CouponDatabase
import com.bratanor.commonCommunity.repositories.CouponRepository

class CouponDaoProvider(private val repository: CouponRepository) : () -> CouponDao {
    override fun invoke(): CouponDao = CouponDatabase.getInstance(repository.applicationContext).couponDao()
}
