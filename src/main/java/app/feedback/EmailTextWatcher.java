/*
 * Revalidates the sender's email field after every edit. The field's full text, not the passed
 * Editable, is matched against Android's email pattern. The result is stored on the fragment,
 * drives its warning display, and the text is copied into the feedback bean.
 */
package app.feedback;

import android.text.Editable;
import android.util.Patterns;

import com.bratanor.hyperinutils.fragment.FeedbackSenderInfoFragment;
import com.bratanor.hyperinutils.view.TextWatcherAdapter;

import java.util.regex.Matcher;

public class EmailTextWatcher extends TextWatcherAdapter {
    public final FeedbackSenderInfoFragment fragment;

    public EmailTextWatcher(final FeedbackSenderInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged (final Editable s) {
        final String trimmed = fragment.emailEdit.getText().toString ();
        final Matcher emailMatcher = Patterns.EMAIL_ADDRESS.matcher (trimmed);
        // matches() needs the whole string to fit the pattern, so leading or trailing spaces make
        // it invalid.
        fragment.emailValid = emailMatcher.matches();
        fragment.setWarningHidden (fragment.emailExclamation, fragment.emailWarning, fragment.emailValid);
        // The address is stored whether or not it passed the check.
        fragment.feedback.setEmailAddress (trimmed);
    }
}
