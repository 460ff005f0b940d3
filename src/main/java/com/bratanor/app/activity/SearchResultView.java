package com.bratanor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.bratanor.app.R;
import com.bratanor.app.data.SearchWebservice;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.app.fragment.SearchResultFragment;
import com.bratanor.hyperinutils.activity.OfferDetailsView;
import com.bratanor.hyperinutils.activity.StoreDetailsView;
import com.bratanor.hyperinutils.fragment.AbstractListFragment;
import com.bratanor.hyperinutils.helpers.DebugTimer;
import com.bratanor.hyperinutils.models.Offer;
import com.bratanor.hyperinutils.models.Store;

import java.util.ArrayList;
import java.util.List;

import ui.handlers.DismissDialogListener;
import ui.handlers.MultiTargetCallback;
import ui.handlers.SearchEditorActionListener;

/**
 * Searches stores and offers for a word, given in the SEARCH_WORD extra (from the drawer) or typed
 * into the search bar; stores are listed before offers, and a message shows when nothing matches.
 */
public class SearchResultView extends BratanorActivity implements AbstractListFragment.OnFragmentInteractionListener<SearchResult> {

    /**
     * Intent extra key for a word to search as soon as the screen opens; without it the screen
     * waits for a typed search.
     */
    public static final String SEARCH_WORD = "searchWord";

    public List<Store> storeResults = new ArrayList<>();
    public List<Offer> offerResults = new ArrayList<>();
    public String noResultsMessage;
    public SearchResultFragment searchResultFragment;
    public InputMethodManager inputMethodManager;
    public EditText searchBar;
    public String searchWord;

    @Override
    public void initSetContentView() {
        setContentView(R.layout.search_result_view);
    }

    @Override
    public void initialize() {
        super.initialize();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Null when the screen opens without SEARCH_WORD; onCreate then skips the automatic
        // search.
        searchWord = getIntent().getStringExtra(SEARCH_WORD);
    }

    @Override
    public void initResources() {
        super.initResources();
        noResultsMessage = getString(R.string.search_no_results);
    }

    @Override
    public void loadViews() {
        super.loadViews();
        searchBar = findViewById(R.id.search_bar);
        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(getString(R.string.search_title), true);
        // searchWord and searchBar are set by initialize and loadViews, and both must have run
        // inside super.onCreate, or this reads null.
        if (searchWord != null) {
            searchBar.setText(searchWord);
            performSearch();
        }
    }

    /**
     * Searches for the searchWord field, not the bar's current text, so whatever starts a search
     * must update searchWord first. This method hides the progress bar only on error.
     */
    public void performSearch() {
        DebugTimer.start();
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        new SearchWebservice(this).getSearchData(searchWord, new MultiTargetCallback(this), error -> {
            DebugTimer.stop();
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            new AlertDialog.Builder(this)
                    .setMessage(R.string.search_error)
                    .setPositiveButton(android.R.string.ok, DismissDialogListener.instance)
                    .show();
        });
    }

    @Override
    public void onFragmentInteraction(SearchResult item) {
        Intent intent;
        // Every type other than STORE is opened as an offer, and the cast throws if that result is
        // not an Offer.
        if (item.getType() == SearchResult.ResultType.STORE) {
            intent = new Intent(this, StoreDetailsView.class);
            // A store is passed on by id only, while an offer travels whole as an extra.
            intent.putExtra("storeId", ((Store) item.getResult()).getId());
        } else {
            intent = new Intent(this, OfferDetailsView.class);
            intent.putExtra(OfferDetailsView.OFFER, (Offer) item.getResult());
        }
        startActivity(intent);
    }
}
