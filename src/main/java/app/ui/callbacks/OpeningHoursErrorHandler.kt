/*
 * Shows the generic error for a given code on the opening-hours view, as an (Int) -> Unit
 * callback.
 */
package app.ui.callbacks

import com.bratanor.hyperinutils.activity.OpeningHoursView
import com.bratanor.hyperinutils.helpers.ErrorHelper

class OpeningHoursErrorHandler(private val view: OpeningHoursView) : (Int) -> Unit {

    override fun invoke(errorCode: Int) = ErrorHelper.showGenericError(view, errorCode)
}
