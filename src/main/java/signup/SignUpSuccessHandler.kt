package signup

import com.android.volley.Response
import com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.user.model.User
import java.util.Date

/**
 * Sign-up succeeded: the new user is stored with today's joined date and the view model reports
 * the registration finished.
 */
class SignUpSuccessHandler(private val viewModel: ConfirmNumberViewModel) : Response.Listener<User> {

    override fun onResponse(user: User) {
        // Re-enabled first, so the button comes back even if saving throws.
        viewModel.buttonEnabled.value = true
        user.joinedDate = Date()
        viewModel.userRepository.save(user)
        // Set last, so observers see the user already saved.
        viewModel._registrationFinished.value = ArchitectureEvent(true)
    }
}
