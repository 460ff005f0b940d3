/*
 * Flips the response checkbox on each click and records its new checked state in the feedback
 * bean.
 */
package app.feedback;

import android.view.View;

import com.bratanor.hyperinutils.fragment.FeedbackSenderInfoFragment;

public class RequestResponseToggleListener implements View.OnClickListener {
    public final FeedbackSenderInfoFragment fragment;

    public RequestResponseToggleListener(final FeedbackSenderInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick (final View v) {
        fragment.requiresResponse.toggle();
        // This is read after toggle() so the bean gets the new state, not the old one.
        fragment.feedback.setRequestResponse (fragment.requiresResponse.isChecked());
    }
}
