/*
 * Volley error listener whose behavior is chosen by its constructor: the runtime type of the first
 * argument picks a branch in onErrorResponse, and the second argument is cast back to the type
 * that constructor paired with it. The list branch logs the failure and passes the error on to
 * another listener. The two view-model branches turn the error into either a specific validation
 * event or a generic error event.
 */
package app.membership.listeners

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.login.viewmodel.LoginViewModel

class ErrorResponseListener private constructor(
    private val b: Any,
    private val c1: Any
) : Response.ErrorListener {

    /**
     * Only these typed constructors are public, which keeps the casts of c1 in onErrorResponse in
     * step with b's type.
     */
    constructor(b: CodeVerificationModel, c1: String) : this(b as Any, c1 as Any)
    constructor(b: List<*>, c1: Response.ErrorListener) : this(b as Any, c1 as Any)
    constructor(b: LoginViewModel, c1: String) : this(b as Any, c1 as Any)

    override fun onErrorResponse(error: VolleyError) {
        when (b) {

            is List<*> -> {
                val documentsList = b
                val onErrorGlobal = c1 as Response.ErrorListener
                Log.e("UserDocuments", "Documents $documentsList acceptance status sent failed")
                onErrorGlobal.onErrorResponse(error)
            }

            is CodeVerificationModel -> {
                val code = c1 as String
                val errorEntity = ErrorHandler.toGenericApiError(error)
                b.buttonEnabled.value = true
                // If the server's response message contains the supplied code string, the failure
                // is reported as an invalid code rather than a generic error.
                if (errorEntity.responseMessage.contains(code)) {
                    b._codeIsValid.value = ArchitectureEvent(false)
                } else {
                    b._genericError.value = ArchitectureEvent(errorEntity.errorMessagesId)
                }
            }

            is LoginViewModel -> {
                val message = c1 as String
                b.buttonEnabled.value = true
                val errorEntity = ErrorHandler.toGenericApiError(error)
                // Same substring test as the code branch, but a match raises a verification error
                // on the login model.
                if (errorEntity.responseMessage.contains(message)) {
                    b._verificationError.value = ArchitectureEvent(true)
                } else {
                    b._genericError.value = ArchitectureEvent(errorEntity.errorMessagesId)
                }
            }
        }
    }
}
