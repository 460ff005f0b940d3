/*
 * Forwards each API error to the view model's handleApiErrorEntity, along with a lambda that calls
 * its getCoupons.
 */
package app.coupons

import com.bratanor.commonCommunity.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.data.response.ApiErrorEntity

class CouponsErrorHandler(private val viewModel: CouponsViewModel) : (ApiErrorEntity) -> Unit {
    override fun invoke(apiErrorEntity: ApiErrorEntity) {
        viewModel.handleApiErrorEntity(apiErrorEntity) { viewModel.getCoupons() }
    }
}
