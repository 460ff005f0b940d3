package com.bratanor.hyperinutils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.models.FeedbackCategory;

/**
 * The question above the feedback categories; it carries no category.
 */
public class FeedbackTitleRow implements ListItem<FeedbackCategory> {

    @Override
    public FeedbackCategory getItem() {
        // Always null, because the title carries no category. Code that reads items gets null for
        // this row.
        return null;
    }

    @Override
    public RowType getViewType() {
        return RowType.HEADER;
    }

    @Override
    public View getView(LayoutInflater inflater, View reuse, ViewGroup parent) {
        // A new view is inflated on every call; the recycled view is never reused.
        TextView title = (TextView) inflater.inflate(R.layout.simple_list_item, parent, false);
        title.setText(R.string.feedback_type_title);
        return title;
    }
}
