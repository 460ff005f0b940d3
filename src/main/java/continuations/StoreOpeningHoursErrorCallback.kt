package continuations

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting store opening-hours request with the error, so the waiting loop goes on
 * to the next store.
 */
class StoreOpeningHoursErrorCallback(private val continuation: Continuation<Any>) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        // Resumes with the error as a value rather than by throwing, so the waiting code must
        // check the type of what it gets.
        continuation.resume(error)
    }
}
