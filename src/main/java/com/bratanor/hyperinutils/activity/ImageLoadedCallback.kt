package com.bratanor.hyperinutils.activity

import android.view.View
import com.bratanor.hyperinutils.R
import com.squareup.picasso.Callback

/**
 * Picasso callback for the single store image: the loading bar goes away whether or not the image
 * loaded.
 */
class ImageLoadedCallback(private val view: StoreDetailsView) : Callback {

    override fun onSuccess() {
        view.findViewById<View>(R.id.loading_bar)?.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        view.findViewById<View>(R.id.loading_bar)?.visibility = View.GONE
    }
}
