// Stand-in for com.percolate:caffeine (not served by any registry): a message dialog with an OK button.
package com.percolate.caffeine;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    public static void quickDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
