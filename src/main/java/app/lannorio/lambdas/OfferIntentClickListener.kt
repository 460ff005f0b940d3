/*
 * Click listener that starts the stored intent from the fragment on each click. Every kind value
 * leads to the same call, so the kind does not change what opens.
 */
package app.lannorio.lambdas

import android.content.Intent
import android.view.View
import com.bratanor.lannorio.fragment.CityconLatestFragment

class OfferIntentClickListener(
    private val fragment: CityconLatestFragment,
    private val intent: Intent,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.startActivity(intent)
            }
            else -> {
                fragment.startActivity(intent)
            }
        }
    }
}
