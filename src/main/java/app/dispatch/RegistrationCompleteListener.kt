package app.dispatch

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.user.model.GetUserDto
import com.bratanor.user.model.User

/**
 * Hands the user of a user info answer on; an answer without a user goes to the error listener.
 */
class RegistrationCompleteListener(
    private val successListener: (User) -> Unit,
    private val errorListener: Response.ErrorListener,
) : Response.Listener<GetUserDto> {
    override fun onResponse(response: GetUserDto) {
        val user = response.user
        if (user != null) successListener(user) else errorListener.onErrorResponse(VolleyError("No user in the answer"))
    }
}
