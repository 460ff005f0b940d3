/*
 * Volley error listener that delegates to the listener from its primary constructor. Two secondary
 * constructors convert the error to a generic ApiErrorEntity and pass it to a callback; the second
 * one ignores its Int argument. The third handles sign-up number confirmation errors on
 * ConfirmNumberViewModel and always re-enables its button first.
 */
package app.community.async

import com.android.volley.Response
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler

class ViewModelErrorListener(val errorListener: Response.ErrorListener) : Response.ErrorListener by errorListener {

	constructor(errorListener: (ApiErrorEntity) -> Unit) : this(
			Response.ErrorListener { errorListener(ErrorHandler.toGenericApiError(it)) }
	)

	@Suppress("unused")
	constructor(errorHandling: (ApiErrorEntity) -> Unit, @Suppress("UNUSED_PARAMETER") wasRecipesPostError: Int) : this(
			Response.ErrorListener { errorHandling(ErrorHandler.toGenericApiError(it)) }
	)

	constructor(listOfNumbersViewModel: ConfirmNumberViewModel) : this(
			Response.ErrorListener { error ->
				listOfNumbersViewModel.buttonEnabled.value = true
				val apiError = ErrorHandler.toGenericApiError(error, R.string.common_community_error_sign_up)
				when (apiError.statusCode) {
					// For a 409 or a 400, firstRun becomes false only when the message contains
					// Phone, and only then is the phone event for that code posted. For example, a
					// 409 naming only Email leaves firstRun true and posts nothing.
					409 -> {
						// the result of the Email check is not used
						listOfNumbersViewModel.firstRun = !apiError.responseMessage.contains("Phone")
						apiError.responseMessage.contains("Email")
						if (!listOfNumbersViewModel.firstRun) {
							listOfNumbersViewModel._phoneNumberExists.value = ArchitectureEvent(true)
						}
					}
					400 -> {
						listOfNumbersViewModel.firstRun = !apiError.responseMessage.contains("Phone")
						apiError.responseMessage.contains("Email")
						if (!listOfNumbersViewModel.firstRun) {
							listOfNumbersViewModel._phoneNumberInvalid.value = ArchitectureEvent(true)
						}
					}
					else -> listOfNumbersViewModel._genericError.value = ArchitectureEvent(apiError.errorMessagesId)
				}
			}
	)

}
