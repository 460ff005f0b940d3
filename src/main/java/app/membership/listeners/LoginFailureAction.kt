/*
 * Failure callback for a login attempt: marks the user logged out and saves it, re-enables the
 * button, and posts an error event.
 */
package app.membership.listeners

import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.user.model.User

class LoginFailureAction(
    private val user: User,
    private val model: CodeVerificationModel
) : Function1<ApiErrorEntity?, Unit> {
    override fun invoke(errorEntity: ApiErrorEntity?) {
        user.loggedIn = false
        model.userRepository.save(user)
        model.buttonEnabled.value = true
        // A null error entity falls back to the generic network data-error string resource.
        model._genericError.value = ArchitectureEvent(errorEntity?.errorMessagesId ?: R.string.bratanor_network_error_data_error)
    }
}
