package callbacks

import android.app.Activity
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.VerificationDto

/**
 * A failed profile fetch; once newer terms are approved, the fetch is made again.
 */
class UserFetchFailureCallback(
    private val model: LoginViewModel,
    private val dto: VerificationDto,
    private val shoppingCenter: ShoppingCenter,
    private val activity: Activity,
    private val userType: CommonUserInterface.UserType?
) : (ApiErrorEntity) -> Unit {
    override fun invoke(entity: ApiErrorEntity) {
        // The retry runs onVerificationSuccess again with the same dto, centre, activity and user
        // type, which fetches the profile again.
        model.handleApiErrorEntity(entity) { model.onVerificationSuccess(dto, shoppingCenter, activity, userType) }
    }
}
