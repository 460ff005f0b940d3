/*
 * Handles Volley request errors in one of two ways, chosen by the constructor used. For a
 * StoresFragment it shows a generic API error on the fragment's activity. For a function it
 * converts the error with toGenericApiError and passes the result to that function.
 */
package app.feedback

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.hyperinutils.helpers.showGenericApiError
import com.bratanor.hyperinutils.helpers.toGenericApiError

class ErrorResponseListener : Response.ErrorListener {

    // Chooses which action onErrorResponse performs on target
    val kind: Int

    val target: Any

    constructor(fragment: StoresFragment) {
        kind = 0
        target = fragment
    }

    /**
     * Any one-argument function is accepted; it will be called with the converted error, so its
     * parameter must accept that value.
     */
    constructor(errorHandling: Function1<*, *>) {
        kind = 1
        target = errorHandling
    }

    override fun onErrorResponse(e: VolleyError) {
        when (kind) {
            0 -> {
                val fragment = target as StoresFragment
                // activity is null when the fragment is detached, so nothing is shown then.
                fragment.activity?.let { e.showGenericApiError(it) }
            }
            else -> {
                // Generic types are erased at runtime, so this cast cannot check the function's
                // parameter type.
                @Suppress("UNCHECKED_CAST")
                val errorHandling = target as (Any?) -> Unit
                errorHandling.invoke(e.toGenericApiError())
            }
        }
    }
}
