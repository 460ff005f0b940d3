/*
 * Callback for a failed user fetch that shows ErrorHelper's generic error for the error's message
 * ids on the fragment's activity.
 */
package app.callbacks2

import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHelper

class UserFetchErrorCallback(
    val fragment: ProfileVerificationFragment
) : (ApiErrorEntity) -> Unit {
    override operator fun invoke(error: ApiErrorEntity) {
        ErrorHelper.showGenericError(fragment.requireActivity(), error.errorMessagesId)
    }
}
