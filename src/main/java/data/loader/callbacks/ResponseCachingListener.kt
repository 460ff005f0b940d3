package data.loader.callbacks

import android.os.SystemClock
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader

// Forwards the response, then caches it with its time: kind 0 stores it as an object, any other kind as a string.
class ResponseCachingListener<T>(
        val responseListener: Response.Listener<T>,
        val loader: BratanorDataLoader,
        val url: String,
        val kind: Int
) : Response.Listener<T> {

    /**
     * The caller is notified before anything is cached, so it still gets the response if caching
     * throws.
     */
    override fun onResponse(response: T) {
        when(kind) {
            0 -> {
                responseListener.onResponse(response)
                loader.preferences.putObject(response, url)
                loader.cacheTimes[url] = SystemClock.elapsedRealtime()
            }
            else -> {
                // Any kind other than 0 must deliver a String, or this cast throws
                // ClassCastException before the caller is notified.
                val stringResponse = response as String
                responseListener.onResponse(response)
                loader.preferences.putString(url, stringResponse)
                loader.cacheTimes[url] = SystemClock.elapsedRealtime()
            }
        }
    }
}
