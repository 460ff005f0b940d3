/*
 * Shows one offer passed in the intent under OFFER: its images, store name, title, description
 * rows and two call-to-action buttons for the store and its map location. onCreate reads the offer
 * and its store, requests that store's data from StoreWebservice, and picks an image slider, a
 * single image or a placeholder by the number of image URLs. It then fills the texts and typefaces
 * and wires the buttons and the overlay toolbar. It relies on loadViews having bound the view
 * fields. It also needs the application context to implement CommunicatorInterface, which supplies
 * the proxy that setupCallToActions asks about map locations.
 */
package com.bratanor.hyperinutils.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.common.base.Strings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.StoreWebservice;
import com.bratanor.hyperinutils.helpers.BlurListener;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;
import com.bratanor.hyperinutils.models.Offer;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.view.CallToActionComponentView;
import com.bratanor.hyperinutils.view.SliderView;
import com.squareup.picasso.Picasso;

import callbacks.ImageLoadCallback;
import callbacks.ServiceLocationsLoadedCallback;

import app.callbacks2.ErrorListenerDispatcher;
import app.callbacks2.CommunityClickDispatcher;
import app.callbacks2.DidNotReceiveClickListener;

public class OfferDetailsView extends DefaultBratanorActivity 
{
    /**
     * Intent extra key for the parcelable Offer; the launching screen must put the offer under
     * this same key.
     */
    public static final String OFFER = "offer";    
    public Offer offer;
    /**
     * Taken from the offer in onCreate; stays null when there is no offer or the offer has no
     * store, and then no store request is sent.
     */
    public Store store;    
    public TextView offerTitleView;
    public TextView offerFirstRowView;
    public TextView offerSecondRowView;
    public TextView offerDescriptionView;
    public TextView storeNameView;
    
    /**
     * Holds one slide per image when the offer has two or more image URLs; hidden when it has
     * none.
     */
    public SliderLayout sliderLayout;
    /**
     * Shows the only image, or the placeholder when there are no images; hidden when the slider is
     * used.
     */
    public ImageView singleImageView;
    public CallToActionComponentView callToActionStore;
    public CallToActionComponentView callToActionStoreLocation;
    public ShoppingCenterProxyInterface shoppingCenterProxy;

    /** The proxy that tells which screen shows the map. */
    public ShoppingCenterProxyInterface getMapInfoProvider() {
        // Same field that setupCallToActions uses; null until onCreate has fetched it from the
        // application context.
        return shoppingCenterProxy;
    }

    @Override
    public void initSetContentView()
    {
        // The layout must contain every id that loadViews looks up, or findViewById leaves those
        // fields null.
        setContentView(R.layout.offer_details_view);
    }
    
    /**
     * The store button is shown only for a non-empty store name. The location button also needs
     * the proxy to report a map location for store and the floor_map_visible resource to be true.
     * Otherwise each button keeps the visibility set in the layout, and listeners are attached in
     * every case.
     */
    public final void setupCallToActions() 
    {
    	// Store
        if (!Strings.isNullOrEmpty(offer.getStoreName()))
        {
        	callToActionStore.setVisibility(View.VISIBLE);
        	// Both tests must pass: a store with a map location in a build where floor_map_visible
        	// is false leaves the location button as the layout set it.
        	if (this.shoppingCenterProxy.storeHasLocationInMap(store) 
        			&& (this.getResources().getBoolean(R.bool.floor_map_visible)))
            {
	        	callToActionStoreLocation.setVisibility(View.VISIBLE);
            }
        }
        
        // Click listeners
        callToActionStore.setOnClickListener(new DidNotReceiveClickListener(this));
        callToActionStoreLocation.setOnClickListener(new CommunityClickDispatcher(this));        
    }

    @Override
    public void loadViews()
    {
        // The casts below throw ClassCastException if a layout id belongs to a different widget
        // type.
        super.loadViews();

        sliderLayout = (SliderLayout) findViewById(R.id.slider);
        singleImageView = (ImageView) findViewById(R.id.single_image_view);
        storeNameView = (TextView) findViewById(R.id.store_name);
        offerTitleView = (TextView) findViewById(R.id.offer_title);
        offerDescriptionView = (TextView) findViewById(R.id.offer_description);
        offerFirstRowView = (TextView) findViewById(R.id.offer_first_row);
        offerSecondRowView = (TextView) findViewById(R.id.offer_second_row);
        callToActionStore = (CallToActionComponentView) findViewById(R.id.call_to_action_store);
        callToActionStoreLocation = (CallToActionComponentView) findViewById(R.id.call_to_action_store_location);
    }

    public FirebaseCrashlytics crashlytics3;
    @Override    
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        crashlytics3 = FirebaseCrashlytics.getInstance();
        // Get the shopping center proxy from the application context
        this.shoppingCenterProxy = ((CommunicatorInterface)this.getApplicationContext()).getShoppingCenterProxy();
        
        // Get data from intent
        offer = getIntent().getParcelableExtra(OFFER);
        // A missing extra leaves offer null, and store then stays null too.
        if(offer != null){
            store = offer.getStore();

        }
        
        // Load store
        if (store != null) {
            StoreWebservice ws = new StoreWebservice(getApplicationContext());
            // The request is keyed by the store id; this activity is handed to both the result
            // callback and the error dispatcher.
            ws.getStoreData(store.getId(), new ServiceLocationsLoadedCallback(this), new ErrorListenerDispatcher(this));
        }
        
        // Two or more URLs build the slider: each URL becomes one slide with a BlurListener as
        // load listener, so three URLs give three slides, and the single image view is hidden.
        if(!offer.getImages().isEmpty() && offer.getImages().size() > 1){
            for (String url : offer.getImages())
            {
                SliderView sliderView = new SliderView(this);
                // CenterInside scales each slide to fit inside the view without cropping.
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
                sliderView.setOnImageLoadListener(new BlurListener());
                sliderView.image(url);
                sliderLayout.addSlider(sliderView);
            }

            singleImageView.setVisibility(View.GONE);
        }else if(offer.getImages().size() == 1){

            // Exactly one URL: the progress bar is shown and Picasso loads that image into
            // singleImageView, sized to the view with fit() and not cropped; ImageLoadCallback
            // receives this activity.
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

            String imageUrl = offer.getImages().get(0);
            Picasso.get()
                    .load(imageUrl)
                    .fit()
                    .centerInside()
                    .into(singleImageView, new ImageLoadCallback(this));
            
        } else {
            // No URLs: the slider is hidden, the back icon takes the placeholder tint, and the
            // placeholder drawable fills singleImageView cropped to its centre.
            sliderLayout.setVisibility(View.GONE);

            tintBackIcon(getColor(R.color.offer_details_placeholder_items_tint));
            Picasso.get().load(R.drawable.im_offer_img_placeholder)
                    .fit()
                    .centerCrop()
                    .into(singleImageView);

        }
        
        // Store name
        if (!Strings.isNullOrEmpty(offer.getStoreName()))
        {
            storeNameView.setText(offer.getStoreName());
        }
        else
        {
            // A null or empty store name hides the view rather than leaving a blank line.
            storeNameView.setVisibility(View.GONE);
        }
  
        offerTitleView.setText(offer.getTitle());
        offerFirstRowView.setText(offer.getDescription1());
        offerSecondRowView.setText(offer.getDescription2());
        offerDescriptionView.setText(offer.getLongDescription());
        
        // Set typeface
        this.storeNameView.setTypeface(mMainTypeface);
        // The title, store name and long description use the main typeface, the two short rows the
        // bold one; both typefaces come from the base activity.
        this.offerTitleView.setTypeface(mMainTypeface);
        this.offerFirstRowView.setTypeface(mBoldTypeface);
        this.offerSecondRowView.setTypeface(mBoldTypeface);
        this.offerDescriptionView.setTypeface(mMainTypeface);
        
        // Set call to actions
        this.setupCallToActions();
        
        // Init overlay toolbar
        this.initOverlayToolbar();
    }
}
