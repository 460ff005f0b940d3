/*
 * Shows the generic error for a given code on the events view, as an (Int) -> Unit callback.
 */
package app.ui.callbacks

import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.helpers.ErrorHelper

class EventsErrorHandler(private val view: EventsView) : (Int) -> Unit {
    override operator fun invoke(errorCode: Int) = ErrorHelper.showGenericError(view, errorCode)
}
