/*
 * Zero-argument function object that builds a new CouponsWebservice from the repository's
 * application context each time it is invoked.
 */
package app.community.async

import com.bratanor.commonCommunity.data.CouponsWebservice
import com.bratanor.commonCommunity.repositories.CouponRepository

class CouponWebserviceProvider(private val repository: CouponRepository) : () -> CouponsWebservice {
    override fun invoke(): CouponsWebservice = CouponsWebservice(repository.applicationContext)
}
