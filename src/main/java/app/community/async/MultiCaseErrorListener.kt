/*
 * Volley error listener that delegates to the listener passed to its primary constructor. One
 * secondary constructor builds that listener to convert each error into a generic ApiErrorEntity
 * for a callback. The other builds it to handle failed lunch menu loads on a LunchView.
 */
package app.community.async

import android.util.Log
import com.android.volley.Response
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.DebugTimer
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.helpers.ErrorHelper

class MultiCaseErrorListener(val errorListener: Response.ErrorListener) : Response.ErrorListener by errorListener {

    constructor(errorListener: (ApiErrorEntity) -> Unit) : this(
            Response.ErrorListener { errorListener(ErrorHandler.toGenericApiError(it)) }
    )

    constructor(lunchView: LunchView) : this(
            Response.ErrorListener {
                Log.e("Error", "Failed to parse lunch menus")
                it.printStackTrace()
                lunchView.crashlytics.recordException(it)
                // The timer is stopped and errorOccurred is set before updateView, so the redraw
                // already sees the error state; the generic error is shown last.
                DebugTimer.stop()
                lunchView.errorOccurred = true
                lunchView.updateView()
                ErrorHelper.showGenericApiError(it, lunchView)
            }
    )
}
