package app.network.listeners

import com.android.volley.Response
import com.bratanor.app.data.models.NewsAndOffersCount
import com.bratanor.user.model.UserDto

/**
 * Kind 1 passes on only the user inside the DTO, not the DTO itself.
 */
@Suppress("UNCHECKED_CAST")
class UserSuccessListener<R, T>(
    @JvmField val successListener: (T) -> Unit,
    // Selects the expected response: 0 offers count, anything else a user DTO whose user is passed on
    @JvmField val kind: Int
) : Response.Listener<R> {

    override fun onResponse(response: R) {
        when (kind) {
            0 -> successListener(response as NewsAndOffersCount.OffersCount as T)
            else -> successListener((response as UserDto).user as T)
        }
    }
}
