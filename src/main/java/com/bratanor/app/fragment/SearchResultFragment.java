/*
 * Shows store and offer search results in one list, with all stores grouped before all offers and
 * a heading row above each group that has items. newInstance fills the inherited item list with
 * results tagged by type, and convertToItems later turns that dataset into rows. The heading texts
 * come from the two title fields, which stay null until initResources loads them from string
 * resources.
 */
package com.bratanor.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.google.common.collect.Lists;
import com.bratanor.app.R;
import com.bratanor.app.adapter.search.OfferSearchItem;
import com.bratanor.app.adapter.search.SearchSeparator;
import com.bratanor.app.adapter.search.StoreSearchItem;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.bratanor.hyperinutils.fragment.AbstractListFragment;
import com.bratanor.hyperinutils.models.Offer;
import com.bratanor.hyperinutils.models.Store;

import java.util.List;

public class SearchResultFragment extends AbstractListFragment<SearchResult> {

    public String storesTitle;
    public String offersTitle;

    /**
     * Stores are added before offers and each is wrapped with its type, but convertToItems
     * regroups by type anyway, so this order does not decide the display order; two empty lists
     * give an empty dataset.
     */
    public static SearchResultFragment newInstance(List<Offer> offers, List<Store> stores) {
        SearchResultFragment result = new SearchResultFragment();
        for (Store store : stores) {
            result.mItems.add(new SearchResult(store, SearchResult.ResultType.STORE));
        }
        for (Offer offer : offers) {
            result.mItems.add(new SearchResult(offer, SearchResult.ResultType.OFFER));
        }
        return result;
    }

    @Override
    public List<ListItem<SearchResult>> convertToItems(List<SearchResult> dataset) {
        List<ListItem<SearchResult>> result = Lists.newArrayList();
        List<ListItem<SearchResult>> stores = Lists.newArrayList();
        List<ListItem<SearchResult>> offers = Lists.newArrayList();
        // Each flag stays true while its group still lacks a heading; the first item of that type
        // adds the separator and clears it, so a group with no items gets no heading. Example: two
        // stores and no offers give [stores heading, store, store].
        boolean isStoreSeparatorAdded = true;
        boolean isOfferSeparatorAdded = true;
        for (SearchResult searchResult : dataset) {
            if (searchResult.getType() == SearchResult.ResultType.STORE) {
                if (isStoreSeparatorAdded) {
                    stores.add(new SearchSeparator(storesTitle, mLightTypeface));
                    isStoreSeparatorAdded = false;
                }
                stores.add(new StoreSearchItem(searchResult, mImageLoader, mLightTypeface));
            } else if (searchResult.getType() == SearchResult.ResultType.OFFER) {
                if (isOfferSeparatorAdded) {
                    offers.add(new SearchSeparator(offersTitle, mLightTypeface));
                    isOfferSeparatorAdded = false;
                }
                offers.add(new OfferSearchItem(searchResult, mImageLoader, mLightTypeface));
            }
        }
        // Stores always come before offers whatever the dataset order, and results of any other
        // type are dropped.
        result.addAll(stores);
        result.addAll(offers);
        return result;
    }

    @Override
    public void initResources() {
        super.initResources();
        storesTitle = getResources().getString(R.string.search_result_stores);
        offersTitle = getResources().getString(R.string.search_result_offers);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing null removes the list's default divider lines between rows.
        getListView().setDivider(null);
    }
}
