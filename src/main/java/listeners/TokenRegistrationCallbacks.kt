package listeners

import android.util.Log

/**
 * What happens once the server has the device token for push messages.
 */
object TokenRegistrationCallbacks {

    fun onTokenRegistered(token: String) {
        // The token itself is not logged, only the fact that registration succeeded.
        Log.d("Token", "Device token registered to server")
    }
}
