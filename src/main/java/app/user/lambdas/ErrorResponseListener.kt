/*
 * Volley error listener that converts every failed request into an ApiErrorEntity. It hands that
 * error to the handler only when notifyUser is true.
 */
package app.user.lambdas

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler

class ErrorResponseListener(
    private val notifyUser: Boolean,
    private val errorHandling: (ApiErrorEntity) -> Unit
) : Response.ErrorListener {
    override fun onErrorResponse(volleyError: VolleyError) {
        // The conversion runs even when notifyUser is false; in that case the result is dropped.
        val apiError = ErrorHandler.toUserApiError(volleyError, true)
        if (notifyUser) {
            errorHandling.invoke(apiError)
        }
    }
}
