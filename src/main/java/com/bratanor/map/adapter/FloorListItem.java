/*
 * Wraps one Floor as a list row for the shared adapter. The row shows the floor's description in
 * the given typeface, underlined, over the given background colour, and getItem hands the Floor
 * back so a click handler can recover it.
 */
package com.bratanor.map.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.hyperinutils.adapter.ListItem;
import com.bratanor.hyperinutils.models.Floor;
import com.bratanor.map.R;

public class FloorListItem implements ListItem<Floor> {
    public Floor floor;
    public Typeface typeface;
    public int backgroundColor;

    public FloorListItem(final Floor floor, final Typeface typeface, final int color) {
        this.floor = floor;
        this.typeface = typeface;
        this.backgroundColor = color;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is never reused; passing
        // attachToRoot as false leaves adding the row to the list to the caller.
        final TextView textView = (TextView) inflater.inflate(R.layout.simple_list_item_tinted,
                parent, false);
        textView.setBackgroundColor(backgroundColor);
        textView.setText(floor.getDescription());
        textView.setTypeface(typeface);
        // OR-ing the underline flag into the current flags keeps any paint flags the layout
        // already set.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return textView;
    }

    @Override
    public RowType getViewType() {
        return RowType.ITEM;
    }

    @Override
    public Floor getItem() {
        return floor;
    }
}
