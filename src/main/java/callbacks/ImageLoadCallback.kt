package callbacks

import android.view.View
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.squareup.picasso.Callback

/**
 * Picasso callback for the single offer image: the progress bar goes away whether or not the image
 * loaded.
 */
class ImageLoadCallback(private val activity: OfferDetailsView) : Callback {
    override fun onSuccess() {
        // The safe call skips a layout that has no progressBar.
        activity.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        // The error itself is not shown. Only the spinner is hidden, as on success.
        activity.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }
}
