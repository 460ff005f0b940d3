package callbacks

import android.app.Activity
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User

/**
 * A failed login report; once newer terms are approved, the report is sent again.
 */
class UpdateApiFailureCallback(
    private val user: User,
    private val model: LoginViewModel,
    private val code: Int,
    private val activity: Activity,
    private val userType: CommonUserInterface.UserType?
) : (ApiErrorEntity?) -> Unit {
    override fun invoke(entity: ApiErrorEntity?) {
        // A null error does nothing. The retry resends the same report with the same user, code
        // and user type.
        model.handleApiErrorEntity(entity ?: return) { model.updateAPIOfSuccessfulLogin(user, code, activity, userType) }
    }
}
