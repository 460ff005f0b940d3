package com.bratanor.app.adapter.search;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bratanor.app.R;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.google.common.base.Strings;
import com.percolate.caffeine.ViewUtils;

/**
 * One search hit: an image loaded through the shared ImageLoader and a line of text.
 */
abstract class SearchResultRow implements ListItem<SearchResult> {

    public SearchResult searchResult;
    public ImageLoader imageLoader;
    public Typeface typeface;

    SearchResultRow(SearchResult searchResult, ImageLoader imageLoader, Typeface typeface) {
        this.searchResult = searchResult;
        this.imageLoader = imageLoader;
        this.typeface = typeface;
    }

    abstract String imageUrl();

    abstract String text();

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A non-null convertView must come from listable_row, so rows have to be recycled by view
        // type.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listable_row, parent, false);
        }
        ImageView icon = ViewUtils.findViewById(convertView, R.id.icon);
        // Cleared first so that a recycled row never keeps the previous hit's image while loading
        // or when there is no URL.
        icon.setImageDrawable(null);
        String url = imageUrl();
        if (!Strings.isNullOrEmpty(url) && imageLoader != null) {
            // The zero resource ids mean no placeholder and no error image.
            imageLoader.get(url, ImageLoader.getImageListener(icon, 0, 0));
        }
        TextView text = ViewUtils.findViewById(convertView, R.id.display_text);
        text.setText(text());
        text.setTypeface(typeface);
        return convertView;
    }

    @Override
    public RowType getViewType() {
        return RowType.ITEM;
    }

    @Override
    public SearchResult getItem() {
        return searchResult;
    }
}
