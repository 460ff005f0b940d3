package com.bratanor.app.adapter.search;

import android.graphics.Typeface;

import com.android.volley.toolbox.ImageLoader;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.hyperinutils.models.Store;

/**
 * A store found by a search: its logo and name.
 */
public class StoreSearchItem extends SearchResultRow {

    public StoreSearchItem(SearchResult searchResult, ImageLoader imageLoader, Typeface typeface) {
        super(searchResult, imageLoader, typeface);
    }

    @Override
    String imageUrl() {
        // Assumes the result is a Store; any other result makes the cast throw ClassCastException.
        return ((Store) searchResult.getResult()).getLogoURL();
    }

    @Override
    String text() {
        return ((Store) searchResult.getResult()).getName();
    }
}
