/*
 * Shows error dialogs for an Activity. showGenericApiError maps a VolleyError through ErrorHandler
 * to a string resource id and hands it to showGenericError, which assembles a dialog through
 * DialogBuilder. showGenericAlertError uses the platform AlertDialog instead. Each dialog labels
 * its button with R.string.error_OK.
 */
package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.app.AlertDialog

import com.android.volley.VolleyError
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.ErrorHandler.toGenericApiError

import app.callbacks2.LoginNavigationClosure

@Suppress("UNUSED")
object ErrorHelper {

    @JvmStatic
    @JvmOverloads
    fun showGenericApiError(
        volleyError: VolleyError,
        activity: Activity,
        defaultMessageId: Int? = null
    ) {
        // Only the message id of the mapped error reaches the dialog; the server's message text is
        // not shown.
        showGenericError(
            activity,
            volleyError.toGenericApiError(defaultMessageId).errorMessagesId
        )
    }

    @JvmStatic
    @JvmOverloads
    fun showGenericError(
        activity: Activity,
        messageId: Int,
        titleId: Int? = null,
        cancelable: Boolean = true,
        onPositive: (() -> Unit)? = null
    ) {
        val dialogBuilder = DialogBuilder.with(activity)
        // The title and the positive action are set only when their arguments are non-null.
        titleId?.let { dialogBuilder.title(activity.getString(titleId)) }
        onPositive?.let { dialogBuilder.positiveAction(LoginNavigationClosure(onPositive)) }
        dialogBuilder
            .text(activity.getString(messageId))
            .positiveButton(activity.getString(R.string.error_OK))
            .cancelable(cancelable)
            .build()
    }

    @JvmStatic
    fun showGenericAlertError(activity: Activity, messageId: Int, titleId: Int?) {
        // Unlike showGenericError, this calls show itself and wires a neutral button to
        // DismissDialogListener.instance.
        val alert = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        if (titleId != null) {
            alert.setTitle(activity.getString(titleId))
        }
        alert
            .setMessage(activity.getString(messageId))
            .setNeutralButton(activity.getString(R.string.error_OK), DismissDialogListener.instance)
            .create()
            .show()
    }

}

/**
 * Top-level forms of [ErrorHelper.showGenericApiError].
 */
fun VolleyError.showGenericApiError(activity: Activity, defaultMessageId: Int? = null) =
    ErrorHelper.showGenericApiError(this, activity, defaultMessageId)

/**
 * Passes no defaultMessageId, so the message id depends only on the status code.
 */
fun showGenericApiError(volleyError: VolleyError, activity: Activity) =
    ErrorHelper.showGenericApiError(volleyError, activity)
