/*
 * Casts a Volley response according to kind: 0 to Coupons and 1 to MobileImages, both passed whole
 * to successListener, while any other kind expects a StoreRequestResponse.
 */
package app.coupons2

import com.android.volley.Response
import com.bratanor.commonCommunity.models.Coupons
import com.bratanor.hyperinutils.models.MobileImages
import com.bratanor.hyperinutils.models.StoreRequestResponse

class MobileImagesSuccessListener constructor(private val successListener: (Any?) -> Unit, private val kind: Int) : Response.Listener<Any?> {

    override fun onResponse(response: Any?) {
        when (kind) {
            0 -> {
                val responseImage = response as Coupons
                successListener.invoke(responseImage)
            }
            1 -> {
                val responseImage = response as MobileImages
                successListener.invoke(responseImage)
            }
            else -> {
                // Only the storeDto inside the response reaches the listener, not the wrapper, and
                // a mismatched type throws ClassCastException.
                val responseImage = response as StoreRequestResponse
                successListener.invoke(responseImage.storeDto)
            }
        }
    }
}
