package app.callbacks2

import android.content.DialogInterface

/**
 * The OK button of a plain error dialog: it only closes the dialog.
 */
object NeutralButtonListener {

    @JvmField
    val listener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
