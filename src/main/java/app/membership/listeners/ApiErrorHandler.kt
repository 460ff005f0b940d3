/*
 * Callback that reports an API error to the code-verification model as a one-shot generic-error
 * event.
 */
package app.membership.listeners

import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity

class ApiErrorHandler(
    private val model: CodeVerificationModel
) : Function1<ApiErrorEntity, Unit> {
    override fun invoke(errorEntity: ApiErrorEntity): Unit {
        // Re-enabled so the user can submit again after the failure.
        model.buttonEnabled.value = true
        model._genericError.value = ArchitectureEvent(errorEntity.errorMessagesId)
    }
}
