package feedback;

import android.content.Intent;
import android.view.View;

import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.activity.StoreDetailsView;

/**
 * Opens the feedback wizard with the shown store as the recipient.
 */
public class FeedbackClickListener implements View.OnClickListener {
    public final StoreDetailsView activity;

    public FeedbackClickListener(StoreDetailsView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FeedbackView.class);
        // The store is read at click time, so the wizard gets the store the screen shows at that
        // moment.
        intent.putExtra(FeedbackView.RECIPIENT, activity.getStore());
        activity.startActivity(intent);
    }
}
