package callbacks

import android.app.Activity
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User

/**
 * The backend knows of the login: the user is stored as logged in, the push token is registered
 * and the proxy leaves the login screens.
 */
class UpdateApiSuccessCallback(
    private val user: User,
    private val model: LoginViewModel,
    private val activity: Activity,
    private val code: Int,
    private val userType: CommonUserInterface.UserType?
) : () -> Unit {
    override fun invoke() {
        // The user is marked logged in before saving, so the stored copy is the logged-in user.
        user.loggedIn = true
        model.userRepository.save(user)
        model.commonUserProxy.startRegistrationService(activity.applicationContext)
        // The transition comes last, after the user is saved and token registration has started.
        model.commonUserProxy.activityTransition(activity, code, userType)
    }
}
