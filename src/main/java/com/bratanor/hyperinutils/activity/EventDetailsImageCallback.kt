package com.bratanor.hyperinutils.activity

import android.view.View
import android.widget.ImageView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.BlurHelper
import com.squareup.picasso.Callback

/**
 * Picasso callback for the hero image; the progress bar is hidden on both success and error.
 */
class EventDetailsImageCallback
/**
 * instance of the `EventDetailsImageCallback` which blurs the loaded hero image
 * and hides the progress bar of the event details view.
 *
 * @param view the event details view.
 */
(
    /**
     * the event details view.
     */
    private val view: EventDetailsView
) : Callback {

    override fun onSuccess() {
        // Blur is applied only after the image has loaded, so it works on the real bitmap.
        BlurHelper.doBlur(view, view.findViewById<ImageView>(R.id.hero_image))
        view.mProgressBar.visibility = View.GONE
    }

    override fun onError(exception: Exception?) {
        view.mProgressBar.visibility = View.GONE
    }
}
