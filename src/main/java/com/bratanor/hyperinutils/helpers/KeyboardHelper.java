package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard of an activity; a null activity is ignored.
 */
public class KeyboardHelper {

    private static InputMethodManager manager(Activity activity) {
        // Callers check the activity for null before calling this.
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the keyboard of the focused view, if a view has the focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            manager(activity).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard whichever view has the focus, and keeps it hidden when the window
     * gets the focus again.
     */
    public static void forceHideKeyboard(Activity activity) {
        if (activity != null) {
            // With nothing focused, the decor view's token still belongs to the window, so the
            // keyboard is hidden anyway.
            View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
            manager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The mode stays on the window until something sets another soft input mode.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Shows the keyboard for the focused view.
     */
    public static void showKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            // SHOW_IMPLICIT is a request the system may ignore, for example when a hardware
            // keyboard is attached.
            manager(activity).showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
