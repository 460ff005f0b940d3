package com.bratanor.hyperinutils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.models.FeedbackCategory;

/**
 * One feedback category with its check mark.
 */
public class FeedbackTypeRow implements ListItem<FeedbackCategory> {
    public final String text;
    public final FeedbackCategory category;
    /**
     * This is fixed when the row is built, so changing the check mark means building a new row.
     */
    public final boolean checked;

    public FeedbackTypeRow(String text, FeedbackCategory category, boolean checked) {
        this.text = text;
        this.category = category;
        this.checked = checked;
    }

    @Override
    public FeedbackCategory getItem() {
        return category;
    }

    @Override
    public RowType getViewType() {
        return RowType.ITEM;
    }

    @Override
    public View getView(LayoutInflater inflater, View reuse, ViewGroup parent) {
        // A fresh view is inflated each time. The check mark then always matches this row's
        // checked value, never a recycled row's.
        CheckedTextView view = (CheckedTextView) inflater.inflate(R.layout.feedback_type_row, parent, false);
        view.setText(text);
        view.setChecked(checked);
        return view;
    }
}
