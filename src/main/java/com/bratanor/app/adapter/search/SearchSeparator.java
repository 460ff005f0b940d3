package com.bratanor.app.adapter.search;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.app.R;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.percolate.caffeine.ViewUtils;

/**
 * Title row above the stores or the offers of a search.
 */
public class SearchSeparator implements ListItem<SearchResult> {

    public String title;
    public Typeface typeface;

    public SearchSeparator(String title, Typeface typeface) {
        this.title = title;
        this.typeface = typeface;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A non-null convertView must come from listable_separator, because R.id.text is looked up
        // in it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listable_separator, parent, false);
        }
        TextView text = ViewUtils.findViewById(convertView, R.id.text);
        text.setText(title);
        text.setTypeface(typeface);
        return convertView;
    }

    @Override
    public RowType getViewType() {
        // getItem returns null for this row type, so code that hands items on has to skip
        // SEPARATOR rows.
        return RowType.SEPARATOR;
    }

    @Override
    public SearchResult getItem() {
        // Separators expose no item.
        return null;
    }
}
