package app.dispatch

import android.content.Context
import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.data.TokenWebservice
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.user.model.GetUserDto
import com.bratanor.user.model.User
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Two jobs under one name: hands the user of a user info answer on (an answer without a user goes
 * to the error listener), and registers the device's push token with the server once Firebase has
 * given it.
 */
class RegistrationCompleteListener private constructor(
    private val successListener: ((User) -> Unit)?,
    private val errorListener: Response.ErrorListener?,
    private val context: Context?,
    private val onRegisterResponse: ((ApiErrorEntity) -> Unit)?,
) : Response.Listener<GetUserDto>, OnCompleteListener<String> {

    /**
     * Sets only the user info callbacks. Use an instance built this way only as a
     * Response.Listener.
     */
    constructor(successListener: (User) -> Unit, errorListener: Response.ErrorListener) :
        this(successListener, errorListener, null, null)

    /**
     * Sets only the context and the token callback. Use an instance built this way only as an
     * OnCompleteListener.
     */
    constructor(context: Context, onRegisterResponse: (ApiErrorEntity) -> Unit) :
        this(null, null, context, onRegisterResponse)

    override fun onResponse(response: GetUserDto) {
        val user = response.user
        // A missing user becomes a VolleyError, so callers handle it like a failed request.
        if (user != null) successListener!!(user) else errorListener!!.onErrorResponse(VolleyError("No user in the answer"))
    }

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            TokenWebservice(context!!).registerDeviceToken(task.result, onRegisterResponse!!)
        } else {
            // A failed token fetch is only logged. onRegisterResponse is not called then.
            Log.w("Token", "Fetching the device token failed", task.exception)
        }
    }
}
