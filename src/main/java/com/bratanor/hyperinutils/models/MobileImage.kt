/*
 * Holds one mobile image record. Gson maps the JSON "id" field onto mobileImageId, and the
 * download fields carry local state. The class also offers a lazily built, shared placeholder
 * instance.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MobileImage @JvmOverloads constructor(
    var uid: Long? = null,
    @SerializedName("id")
    var mobileImageId: Long,
    var url: String,
    var type: ImageType,
    var imageDataId: Long,
    var active: Boolean,
    var downloadedImageDataId: Long? = null,
    var downloading: Boolean = false,
    var link: String? = null
) {

    companion object {
        private var instance: MobileImage? = null

        @JvmStatic
        fun getInstance(): MobileImage {
            // The placeholder is built only on the first call, and later calls return that same
            // object. Any change to its var fields is therefore seen by every caller.
            if (instance == null) {
                instance = MobileImage(
                    uid = null,
                    mobileImageId = -1,
                    url = "",
                    type = ImageType.BANNER_IMAGE,
                    imageDataId = -1,
                    active = false,
                    downloadedImageDataId = null,
                    downloading = false,
                    link = null
                )
            }
            return instance!!
        }
    }

    enum class ImageType {
        BANNER_IMAGE,
        MOBILE_LINK_IMAGE;
    }
}
