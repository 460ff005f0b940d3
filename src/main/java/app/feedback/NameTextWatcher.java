/*
 * Revalidates the sender name field after every edit, updates the fragment's warning display, and
 * copies the text into the feedback bean.
 */
package app.feedback;

import android.text.Editable;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.fragment.FeedbackSenderInfoFragment;
import com.bratanor.hyperinutils.view.TextWatcherAdapter;

public class NameTextWatcher extends TextWatcherAdapter {
    public final FeedbackSenderInfoFragment fragment;

    public NameTextWatcher(final FeedbackSenderInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged (final Editable s) {
        final String trimmed = fragment.nameEdit.getText().toString ();
        // Only emptiness is checked, so a name made only of spaces counts as valid.
        fragment.nameValid = !Strings.isNullOrEmpty (trimmed);
        fragment.setWarningHidden (fragment.nameExclamation, fragment.nameWarning, fragment.nameValid);
        fragment.feedback.setName (trimmed);
    }
}
