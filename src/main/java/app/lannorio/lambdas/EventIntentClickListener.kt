/*
 * Click listener that puts an event's id under the "event" extra of the given intent and starts
 * that intent from the fragment. A kind of 0 or 1 picks the first event in the list; any other
 * kind picks the second.
 */
package app.lannorio.lambdas

import android.content.Intent
import android.view.View
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.hyperinutils.models.Event

class EventIntentClickListener(
    private val intent: Intent,
    private val events: List<Event>,
    private val fragment: CityconLatestFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                intent.putExtra("event", events[0].id)
                fragment.startActivity(intent)
            }
            0 -> {
                intent.putExtra("event", events[0].id)
                fragment.startActivity(intent)
            }
            else -> {
                intent.putExtra("event", events[1].id)
                fragment.startActivity(intent)
            }
        }
    }
}
