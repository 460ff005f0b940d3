package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.view.View;

/**
 * A click on a form label moves the focus to its field: the field's id is the label's id name
 * followed by "_edit".
 */
public class FocusOnLabelClickListener implements View.OnClickListener {

    public final Activity activity;

    public FocusOnLabelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View label) {
        // A label with id "name" focuses the view with id "name_edit". getIdentifier returns 0
        // when no such id exists.
        int fieldId = activity.getResources().getIdentifier(
                activity.getResources().getResourceEntryName(label.getId()) + "_edit", "id", activity.getPackageName());
        View field = fieldId == 0 ? null : activity.findViewById(fieldId);
        // The keyboard opens only when the field accepted the focus.
        if (field != null && field.requestFocus()) {
            KeyboardHelper.showKeyboard(activity);
        }
    }
}
