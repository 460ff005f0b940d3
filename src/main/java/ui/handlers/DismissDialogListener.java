/*
 * Shared click listener that dismisses whichever dialog it is attached to, whatever button was
 * pressed.
 */
package ui.handlers;

import android.content.DialogInterface;

import com.bratanor.app.activity.SearchResultView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String s = SearchResultView.SEARCH_WORD;
        dialog.dismiss();
    }
}
