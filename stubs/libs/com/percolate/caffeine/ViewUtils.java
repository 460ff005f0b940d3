// Stand-in for com.percolate:caffeine (not served by any registry): the view helpers the app calls.
package com.percolate.caffeine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * The text of the view, never null.
     */
    public static String getText(TextView view) {
        return view.getText() == null ? "" : view.getText().toString();
    }

    public static void closeKeyboard(Context context, View field) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(field.getWindowToken(), 0);
    }
}
