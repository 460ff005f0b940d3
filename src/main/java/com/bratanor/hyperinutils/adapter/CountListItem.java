package com.bratanor.hyperinutils.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.hyperinutils.R;

/**
 * A filter row: the item's text with the number of stores it holds; a count of 0 shows no number.
 */
public class CountListItem<T> implements ListItem<T> {
    public final T item;
    public final int count;
    public final Typeface typeface;
    public final boolean selected;

    public CountListItem(T item, int count, Typeface typeface, boolean selected) {
        this.item = item;
        this.count = count;
        this.typeface = typeface;
        this.selected = selected;
    }

    @Override
    public T getItem() {
        return item;
    }

    @Override
    public RowType getViewType() {
        return RowType.ITEM;
    }

    @Override
    public View getView(LayoutInflater inflater, View reuse, ViewGroup parent) {
        // The recycled row is reused only when it is a TextView; any other view is replaced by a
        // newly inflated row.
        TextView text = (TextView) (reuse instanceof TextView ? reuse
                : inflater.inflate(R.layout.simple_list_item_tinted, parent, false));
        // Example: item "Cafe" with count 3 shows "Cafe (3)"; with a count of 0 or below it shows
        // just "Cafe".
        text.setText(count > 0 ? item + " (" + count + ")" : String.valueOf(item));
        text.setTypeface(typeface);
        // The activated state carries the selection, so the row's drawable state can show it.
        text.setActivated(selected);
        return text;
    }
}
