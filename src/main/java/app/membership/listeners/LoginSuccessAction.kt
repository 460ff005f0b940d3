/*
 * Success callback for a login: signals a valid code, saves the user as logged in, then starts the
 * registration service through the model's proxy.
 */
package app.membership.listeners

import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.user.model.User

class LoginSuccessAction(
    private val model: CodeVerificationModel,
    private val user: User
) : Function0<Unit> {
    override fun invoke() {
        model._codeIsValid.value = ArchitectureEvent(true)
        user.loggedIn = true
        model.userRepository.save(user)
        model.proxy.startRegistrationService(model.application)
    }
}
