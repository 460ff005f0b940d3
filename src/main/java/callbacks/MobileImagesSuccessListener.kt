package callbacks

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.models.MobileImage
import com.bratanor.hyperinutils.models.MobileImages

/**
 * Passes the server's banner images to the activity's images helper, which downloads the changed
 * ones and announces mobile_images_updated.
 */
class MobileImagesSuccessListener(private val activity: DefaultBratanorActivity) : (MobileImages?) -> Unit {
    override fun invoke(images: MobileImages?) {
        // A null answer changes nothing, so the current images stay.
        if (images != null) {
            // This answer updates only banner images.
            activity.mobileImagesHelper.updateImages(images, listOf(MobileImage.ImageType.BANNER_IMAGE))
        }
    }
}
