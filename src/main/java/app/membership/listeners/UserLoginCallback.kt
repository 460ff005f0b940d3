/*
 * Callback that passes the user returned by a login response to the model's successful-login
 * update.
 */
package app.membership.listeners

import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.user.model.User

class UserLoginCallback(
    private val model: CodeVerificationModel
) : Function1<User, Unit> {
    override fun invoke(responseUser: User): Unit = model.updateAPIOfSuccessfulLogin(responseUser)
}
