/*
 * Dismisses the dialog whichever button is pressed; the listener holds no state, so one shared
 * instance serves every dialog.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
