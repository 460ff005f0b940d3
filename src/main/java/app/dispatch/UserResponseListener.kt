package app.dispatch

import com.android.volley.Response
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDto

/**
 * Unwraps the community user of a sign-up response for the caller's listener.
 */
class UserResponseListener(private val listener: Response.Listener<User>) : Response.Listener<UserDto> {
    override fun onResponse(response: UserDto) {
        // Only the user reaches the listener. The rest of the response is dropped.
        listener.onResponse(response.user)
    }
}
