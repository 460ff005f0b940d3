package app.dispatch

import com.android.volley.Response
import com.bratanor.commonCommunity.repositories.CommonCommunityUserRepository
import com.bratanor.hyperinutils.old.utilities.AppPreferences

/**
 * Once the server has sent a phone-change code, remembers the number it went to, then runs the
 * caller's callback.
 */
class CacheStoringListener(
    private val repository: CommonCommunityUserRepository,
    private val newPhoneNumber: String,
    private val listener: () -> Unit
) : Response.Listener<String> {
    /**
     * The response body is not used.
     */
    override fun onResponse(response: String) {
        // The number is stored before the callback runs, so the callback can already read it under
        // this key.
        repository.appPreferences.putString(AppPreferences.Keys.LAST_NUMBER_TO_RECEIVE_PHONE_CHANGE_CODE.name, newPhoneNumber)
        listener()
    }
}
