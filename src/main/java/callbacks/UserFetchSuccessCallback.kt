package callbacks

import android.app.Activity
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User
import com.bratanor.user.model.VerificationDto

/**
 * The fetched profile of a verified user: a personnel login stops at a user who is not personnel,
 * or whose terms are not accepted; every other login is reported to the backend.
 */
class UserFetchSuccessCallback(
    private val model: LoginViewModel,
    private val shoppingCenter: ShoppingCenter,
    private val userType: CommonUserInterface.UserType?,
    private val dto: VerificationDto,
    private val activity: Activity
) : (User) -> Unit {
    override fun invoke(user: User) {
        // A null personnelUser counts as not personnel.
        if (userType == CommonUserInterface.UserType.INTRANET && user.personnelUser != true) {
            // Only this branch enables the button again. The terms branch leaves it as it was.
            model.buttonEnabled.value = true
            model._notPersonnelError.value = ArchitectureEvent(true)
        } else if (userType == CommonUserInterface.UserType.INTRANET && user.termsOfServiceAccepted != true) {
            model._personnelNoTermsAccepted.value = ArchitectureEvent(true)
        } else {
            // The verification status (201 for a new user) picks the screen after login.
            model.updateAPIOfSuccessfulLogin(user, dto.statusCode, activity, userType)
        }
    }
}
