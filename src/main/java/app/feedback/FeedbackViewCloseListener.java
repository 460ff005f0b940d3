/*
 * On click, closes the feedback screen by finishing the given FeedbackView activity; the fragment
 * passed to the constructor is not kept.
 */
package app.feedback;

import android.view.View;

import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment;

public class FeedbackViewCloseListener implements View.OnClickListener {
    public final FeedbackView feedbackView;

    public FeedbackViewCloseListener(final FeedbackSummaryFragment fragment, final FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    public void onClick (final View v) {
        feedbackView.finish();
    }
}
