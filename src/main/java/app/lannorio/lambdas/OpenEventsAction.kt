/*
 * No-argument action that builds an explicit intent for the EventsView activity and starts it from
 * the fragment. The fragment's host activity serves as the intent's context.
 */
package app.lannorio.lambdas

import android.content.Intent
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.hyperinutils.activity.EventsView

class OpenEventsAction(private val fragment: CityconLatestFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.activity, EventsView::class.java)
        fragment.startActivity(intent)
    }
}
