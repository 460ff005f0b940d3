package app.callbacks2

import com.android.volley.VolleyError
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler

// Converts the Volley error to an ApiErrorEntity and hands it to the receiver.
inline fun ((ApiErrorEntity) -> Unit).invokeGenericError(error: VolleyError, messageId: Int?) {
    this.invoke(ErrorHandler.toGenericApiError(error, messageId))
}
