package blur

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Puts a blurred image into its view; posted to the UI thread by the coupon list.
 */
class MembershipDependencies(
    private val view: ImageView,
    private val drawable: Drawable?,
    @Suppress("unused") private val kind: Int
) : Runnable {
    override fun run() {
        // A null drawable clears the view. This must run on the UI thread.
        view.setImageDrawable(drawable)
    }
}
