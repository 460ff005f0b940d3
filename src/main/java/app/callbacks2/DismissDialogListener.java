/*
 * A single shared listener for dialog buttons: any press dismisses the dialog it came from,
 * whatever the which argument is.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.bratanor.citycon.community.fragment.ProfileVerificationFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int initialState = ProfileVerificationFragment.INITIAL_STATE;
        dialogInterface.dismiss();
    }
}
