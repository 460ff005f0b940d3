/*
 * Lists offers in the offers_list_view layout. initResources reads the toolbar title and the
 * empty-list text from string resources. onCreate reads an optional store id and starts a
 * DebugTimer. It shows the progress bar, asks OffersWebservice for the offers and finally builds
 * the toolbar. That last step reads toolbarTitle, so initResources must have run before it.
 */
package com.bratanor.hyperinutils.activity;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.helpers.DebugTimer;
import com.bratanor.hyperinutils.helpers.OffersWebservice;
import com.bratanor.hyperinutils.models.Offer;

import java.util.List;

import ui.handlers.ErrorLogHandler;
import app.callbacks2.LoadResultCallback;

/**
 * Lists offers; loading starts in onCreate and LoadResultCallback handles the result.
 */
public class OffersView extends DefaultBratanorActivity
{
    /**
     * Intent extra key for the store id.
     */
    public static final String STORE_ID = "storeId";
    /**
     * -1 when the intent carries no STORE_ID extra, since that is the default passed to
     * getLongExtra.
     */
    public Long storeId;
    public String toolbarTitle;
    public String emptyText;
    public List<Offer> offers;
    public FirebaseCrashlytics crashlytics4;
    @Override
    public void initResources()
    {
        super.initResources();
        this.toolbarTitle = this.getResources().getString(R.string.menu_offers);
        this.emptyText = this.getResources().getString(R.string.offers_view_empty_text);
    }

    @Override
    public void initSetContentView()
    {
        setContentView(R.layout.offers_list_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        crashlytics4 = FirebaseCrashlytics.getInstance();
        // Get data from intent extras
        this.storeId = getIntent().getLongExtra(STORE_ID, -1L);

        // Load offer data
        DebugTimer.start();
        // Shown before the request starts so the wait is visible.
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        OffersWebservice ws = new OffersWebservice(this);
        // Both the result callback and ErrorLogHandler are built on this activity; failures go to
        // the latter.
        ws.getOffersData(new LoadResultCallback(this), new ErrorLogHandler(this));
        
        // Init toolbar
        this.initToolbar(toolbarTitle);
    }
}
