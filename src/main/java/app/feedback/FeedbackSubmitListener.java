/*
 * Submits the collected feedback when the send control is clicked. The button is disabled, the
 * feedback bean is flattened into a string map, and a progress bar is shown. The map is then sent
 * through a web service created for this click, with two callbacks built on the fragment.
 */
package app.feedback;

import android.view.View;

import com.bratanor.hyperinutils.data.FeedbackWebservice;
import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment;
import com.bratanor.hyperinutils.mappers.FeedbackMapper;

import java.util.Map;

import ui.handlers.MultiTargetCallback;
import ui.handlers.LoginVerificationErrorCallback;

public class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackSummaryFragment fragment;

    public FeedbackSubmitListener(final FeedbackSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick (final View v) {
        // This runs first so a second tap cannot start a second submission.
        fragment.sendButton.setEnabled (false);
        final FeedbackMapper mapper = new FeedbackMapper();
        final Map<String, String> map = mapper.mapBean (fragment.feedback);
        fragment.progressBar.setVisibility (View.VISIBLE);
        // The fragment's hosting activity serves as the service's context.
        FeedbackWebservice webservice = new FeedbackWebservice (fragment.getActivity ());
        webservice.sendFeedbackData (map, new MultiTargetCallback (fragment), new LoginVerificationErrorCallback (fragment));
    }
}
