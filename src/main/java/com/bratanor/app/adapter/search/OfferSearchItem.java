package com.bratanor.app.adapter.search;

import android.graphics.Typeface;

import com.android.volley.toolbox.ImageLoader;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.hyperinutils.models.Offer;

/**
 * An offer found by a search: its image and title.
 */
public class OfferSearchItem extends SearchResultRow {

    public OfferSearchItem(SearchResult searchResult, ImageLoader imageLoader, Typeface typeface) {
        super(searchResult, imageLoader, typeface);
    }

    @Override
    String imageUrl() {
        // Assumes the result is an Offer; any other result makes the cast throw
        // ClassCastException.
        return ((Offer) searchResult.getResult()).getDisplayImageUrl();
    }

    @Override
    String text() {
        return ((Offer) searchResult.getResult()).getTitle();
    }
}
