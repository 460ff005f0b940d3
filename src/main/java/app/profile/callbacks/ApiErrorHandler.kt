/*
 * Maps an API error entity to a reaction on the parking benefit fragment. A session-expired error
 * logs out with 401 and a user-not-found error logs out with 404. Any other error shows a generic
 * error dialog using the entity's message id.
 */
package app.profile.callbacks

import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.helpers.ErrorHelper

class ApiErrorHandler(val fragment: ParkingBenefitFragment) : (ApiErrorEntity) -> Unit {
  @Override override fun invoke(userError: ApiErrorEntity) {
    when (userError) {
      is UserSessionExpiredError -> fragment.logout(401)
      is UserNotFoundError -> fragment.logout(404)
      else -> ErrorHelper.showGenericError(activity = fragment.requireActivity(), messageId = userError.errorMessagesId)
    }
  }
}
