/*
 * Swaps the bottom drawable of the fragment's feedback text to follow the expandable panel's
 * state. The panel shows the expand icon while collapsed and the collapse icon while expanded, so
 * the icon points to the opposite state.
 */
package app.feedback;

import android.view.View;

import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment;
import com.bratanor.hyperinutils.view.ExpandablePanel;

public class PanelExpandListener implements ExpandablePanel.OnExpandListener {

    public final FeedbackSummaryFragment fragment;

    public PanelExpandListener(FeedbackSummaryFragment feedbackSummaryFragment) {
        this.fragment = feedbackSummaryFragment;
    }

    @Override
    public void onCollapse (final View handle, final View content) {
        // Null for the left, top and right slots clears any drawable there; only the bottom slot
        // is set.
        fragment.feedbackText.setCompoundDrawablesWithIntrinsicBounds (null, null, null, fragment.expandIcon);
    }

    @Override
    public void onExpand (final View handle, final View content) {
        fragment.feedbackText.setCompoundDrawablesWithIntrinsicBounds (null, null, null, fragment.collapseIcon);
    }
}
