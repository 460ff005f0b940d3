/*
 * Shows a shopping centre's floor maps with store and service pins, and lets the user select a
 * floor or a store. onCreate builds the floor spinner from the centre's floors and starts two web
 * requests, for stores and for service locations, whose results come back through handler objects
 * given this activity. addPins and addServicePoints put pin views on the per-floor layouts in
 * mapViews. Tapping a store pin sets focusedStore, highlights that store's pins on every floor and
 * fills the info panel. The flags disableChangeFloor and fromSelect keep spinner callbacks and
 * code-driven floor changes from triggering each other.
 */
package com.bratanor.map.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.data.StoresWebservice;
import com.bratanor.hyperinutils.helpers.ImageHelper;
import com.bratanor.hyperinutils.helpers.TintHelper;
import com.bratanor.hyperinutils.models.FieldOfBusiness;
import com.bratanor.hyperinutils.models.Floor;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.models.StoreLocation;
import com.bratanor.hyperinutils.old.PinView;
import com.bratanor.hyperinutils.old.polites.MyRelLayout;
import com.bratanor.map.MapViewListenerInterface;
import com.bratanor.map.MapViewPositioningHandler;
import com.bratanor.map.R;
import com.bratanor.map.data.ServiceLocationWebservice;
import com.bratanor.map.helper.MapData;
import com.percolate.caffeine.ViewUtils;
import com.squareup.picasso.Picasso;

import app.map.ui.StoresFetchedHandler;
import app.profile.callbacks.VolleyErrorListener;
import app.callbacks2.ErrorListenerDispatcher;
import app.callbacks2.DidNotReceiveClickListener;
import app.callbacks2.CommunityClickDispatcher;
import app.dispatch.RefreshMapTask;

import locations.ServiceLocationsLoadedCallback;

import java.util.ArrayList;
import java.util.List;

public class MapView extends AbstractMapView {
    public static final int DEFAULT_FLOOR_INDEX = 0;

    public ImageView backgroundView;
    public ImageView logoView;
    public TextView storeNameView, fieldOfBusinessView;
    public View storeInfoLayout;
    public ImageView closeButton;
    public Drawable circlePinDrawable;
    public int selectedPinColor;
    public int pinColor;
    public String initialZoomScale;
    public int placeholderTintColor;
    /**
     * Store whose pins are highlighted. It is set by a pin tap and cleared in onPause, and whether
     * it is null decides which refresh path onNewIntent takes.
     */
    public Store focusedStore;
    public Spinner floorSpinner;
    /**
     * Receives floor, menu and lifecycle events before this class's own handling; initResources
     * forwards to it, so it must be assigned first.
     */
    public MapViewListenerInterface mapViewListener;
    public FirebaseCrashlytics crashlytics;

    @Override
    public void initialize() {
        super.initialize();
        // Must be assigned before initResources runs, because initResources calls
        // mapViewListener.initResources().
        mapViewListener = new MapViewPositioningHandler(this);
    }

    @Override
    public void initSetContentView() {
        setContentView(R.layout.maps);
    }

    @Override
    public void loadViews() {
        super.loadViews();

        floorSpinner = (Spinner) findViewById(R.id.floor_select);
        backgroundView = (ImageView) findViewById(R.id.background);
        logoView = (ImageView) findViewById(R.id.logo);
        storeNameView = (TextView) findViewById(R.id.store_name);
        fieldOfBusinessView = (TextView) findViewById(R.id.field_of_business);
        storeInfoLayout = findViewById(R.id.storeInfoLayout);
        closeButton = (ImageView) findViewById(R.id.close);
    }

    @Override
    public void initResources() {
        super.initResources();

        circlePinDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.circle_pin, null);
        selectedPinColor = ContextCompat.getColor(this, R.color.selected_pin_color);
        pinColor = ContextCompat.getColor(this, R.color.pin_color);
        // Kept as a string and parsed with Float.parseFloat in onCreate, so a non-numeric resource
        // value throws NumberFormatException there.
        initialZoomScale = getResources().getString(R.string.initial_zoom_scale);
        placeholderTintColor = ContextCompat.getColor(this, R.color.placeholder_tint);
        mapViewListener.initResources();
    }

    public List<PinView> getLocationMarkers() {
        return locationMarkers;
    }

    public Spinner getFloorSelect() {
        return floorSpinner;
    }

    public int getCurrentMapIndex() {
        return currentMapIndex;
    }

    public ArrayList<MyRelLayout> getMapViews() {
        return mapViews;
    }

    public FragmentManager getInitializedFragmentManager() {
        return mFragmentManager;
    }

    @Override
    public ShoppingCenter getShoppingCenter() {
        return DefaultBratanorActivity.mShoppingCenter;
    }

    /**
     * Linear scan comparing Long ids with equals. It returns -1 when no store matches or mStores
     * is empty; for ids [5, 9, 12], id 9 gives 1. Callers pass the result straight to mStores.get.
     */
    public int findStoreIndexById(Long id) {
        for (int i = 0; i < mStores.size(); i++) {
            if (mStores.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the FirebaseCrashlytics instance.
        crashlytics = FirebaseCrashlytics.getInstance();
        Typeface normal = Fonts.fonts(this).getRegular();
        Typeface light = Fonts.fonts(this).getLight();
        storeNameView.setTypeface(normal);
        fieldOfBusinessView.setTypeface(light);
        mInitialImageScale = Float.parseFloat(initialZoomScale);
        ImageHelper.loadHeroImage(R.drawable.map_bg, backgroundView);
        // Indeterminate progress dialog that the user can cancel; it is kept in mProgressDialog.
        mProgressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.loading_working), true, true);
        Intent intent = getIntent();
        // -1 when the launching intent has no "storeId" extra.
        selectedStoreId = intent.getLongExtra("storeId", -1);
        MapData.rePopulateLocalizedServiceLocation(this);
        // Spinner rows follow the order of getFloors(); the selection listener maps a row back to
        // a floor by its description text, not by its position.
        List<String> floorList = Lists.newArrayList();
        for (Floor f : DefaultBratanorActivity.mShoppingCenter.getFloors()) {
            floorList.add(f.getDescription());
        }
        final ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_list_item, floorList.toArray(new String[floorList.size()]));
        floorSpinner.setAdapter(adapter);
        floorSpinner.setSelection(currentMapIndex);
        floorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is matched against mFloors descriptions. Duplicate
                // descriptions resolve to the first match, and no match leaves newIndex at 0.
                String selectedFloorName = adapter.getItem(position).toString();
                view.setBackground(ContextCompat.getDrawable(thisActivity, R.drawable.simple_list_item_selected_bg));
                int newIndex = 0;
                for (int j = 0; j < mFloors.size(); j++) {
                    if (mFloors.get(j).getDescription().equals(selectedFloorName)) {
                        newIndex = j;
                        break;
                    }
                }

                // disableChangeFloor is set by the refresh handler before it moves the spinner
                // itself, so that callback skips changeFloor once. fromSelect tells changeFloor
                // not to push the selection back to the spinner.
                if (!disableChangeFloor) {
                    fromSelect = true;
                    changeFloor(newIndex);
                }
                // Cleared on every callback, so a suppression lasts for a single selection event.
                disableChangeFloor = false;
                // The listener is told about the floor even when changeFloor was skipped.
                mapViewListener.onFloorSelected(newIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The stores and service-location requests run independently, and their completion order
        // is not fixed.
        StoresWebservice storesWebservice = new StoresWebservice(this);
        storesWebservice.getStoresData(new StoresFetchedHandler(this), new VolleyErrorListener(this));

        ServiceLocationWebservice serviceLocationWebService = new ServiceLocationWebservice(this);
        serviceLocationWebService.getServiceLocationData(new ServiceLocationsLoadedCallback(this), new ErrorListenerDispatcher(this));

        storeInfoLayout.setOnClickListener(new DidNotReceiveClickListener(this));
        closeButton.setOnClickListener(new CommunityClickDispatcher(this));

        // Main-looper handler. It acts only on "Refresh_Map" messages, which onNewIntent sends
        // when focusedStore is already set.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String result = (String) msg.obj;
                try {
                    if (result.equals("Refresh_Map")) {
                        // Puts the focused store's info and highlighted pins back before switching
                        // to the floor of its first location.
                        int storeIndex = findStoreIndexById(focusedStore.getId());
                        setPinStore(storeIndex);
                        if (focusedStore.getStoreLocations() == null) {
                            focusedStore.setStoreLocations(mStores.get(storeIndex).getStoreLocations());
                        }
                        setPinAnimation();

                        if (mStores.get(storeIndex).getStoreLocations() != null) {
                            List<StoreLocation> l = mStores.get(storeIndex).getStoreLocations();
                            // Takes the floor of the first location and clamps negative values to
                            // 0, so -1 becomes 0; an index of mFloors.size() or more leaves the
                            // floor unchanged.
                            int i = l.get(0).getFloorIndex() >= 0 ? l.get(0).getFloorIndex() : 0;
                            if (i < mFloors.size()) {
                                mapViewArea.setDisplayedChild(i);
                                currentMapIndex = i;
                                // setSelection with the position already selected does not fire
                                // onItemSelected, so the suppression flag is raised only when the
                                // position will actually change.
                                if (floorSpinner.getSelectedItemPosition() != currentMapIndex) {
                                    disableChangeFloor = true;
                                }
                                floorSpinner.setSelection(currentMapIndex);
                                fetchImages(mFloors.get(currentMapIndex));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception during the refresh is printed and swallowed, so the handler
                    // keeps running.
                    e.printStackTrace();
                }
            }
        };

        if (mToolbar == null) {
            // If the base class left mToolbar null, the toolbar is taken to be the parent of the
            // toolbar_title view.
            mToolbar = (Toolbar) ViewUtils.findViewById(this, R.id.toolbar_title).getParent();
        }
        initToolbar();
    }

    //called when a new Intent is delivered to current Activity and the current Activity is running for some purpose(such as onPause was called but onDestroy was not called).
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no focused store, the new intent replaces the old one and RefreshMapTask is posted
        // to run later on this thread's looper. Otherwise the existing focus is refreshed through
        // the main-thread handler.
        if (focusedStore == null) {
            setIntent(intent);
            new Handler().post(new RefreshMapTask(this));
        } else {
            Message msg = new Message();
            msg.obj = "Refresh_Map";
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPausedLegacy is set in onPause, which unhighlights currentPin; here the highlight is
        // put back and the pin is raised above its siblings.
        if (isPausedLegacy) {
            if (mFloors != null && mFloors.size() > 0 && currentPin != null) {
                currentPin.bringToFront();
                highlightPin(currentPin);
            }
        }
    }

    @Override
    public void onPause() {
        // Clearing focusedStore here sends the next onNewIntent through the RefreshMapTask path
        // rather than the handler message.
        focusedStore = null;
        mapViewListener.onPause();
        selectedStoreId = null;
        // isPausedLegacy is set only if unhighlighting does not throw, so onResume restores the
        // highlight only after a clean pause.
        try {
            if (currentPin != null) {
                unhighlightPin(currentPin);
            }
            isPausedLegacy = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        mapViewListener.onStop();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The listener gets the menu first; a true result consumes the call and skips the
        // superclass.
        if (mapViewListener.onCreateOptionsMenu(menu)) {
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mapViewListener.onPrepareOptionsMenu(menu, getShoppingCenterProxy())) {
            return true;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The listener is consulted only when currentMapIndex is a valid index into mapViews, and
        // it gets the layout of the floor on screen.
        if (currentMapIndex < mapViews.size()) {
            RelativeLayout mapView = mapViews.get(currentMapIndex);
            if (mapViewListener.onOptionsItemSelected(item, mapView)) {
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void changeFloor(int index) {
        // Steps in order: notify the listener, unhighlight previously selected pins, update
        // currentMapIndex, sync the spinner unless the change came from it, load the floor's
        // images, show the floor's layout, drop the current pin highlight and hide the info panel.
        mapViewListener.changeFloor(index);

        if (selectedPinsList != null) {
            for (ImageView pin : selectedPinsList) {
                unhighlightPin(pin);
            }
        }

        currentMapIndex = index;

        if (!fromSelect) {
            floorSpinner.setSelection(currentMapIndex);
            fromSelect = false;
        }
        Log.d("Maps", "onClick, index == " + currentMapIndex);

        fetchImages(mFloors.get(currentMapIndex));
        if (currentMapIndex < mFloors.size()) {
            mapViewArea.setDisplayedChild(currentMapIndex);
        }

        if (currentPin != null) {
            unhighlightPin(currentPin);
        }

        // INVISIBLE keeps the panel's layout space, whereas hideStoreInfoView uses GONE.
        storeInfoLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the R.id.mapPin keyed tag on the pin's parent and tints circle_pin with pinColor. The
     * pin's parent must be a PinView or the cast throws ClassCastException.
     */
    public final void unhighlightPin(ImageView pin) {
        ((PinView) pin.getParent()).setTag(R.id.mapPin, null);
        pin.setImageDrawable(TintHelper.tintDrawable(this, R.drawable.circle_pin, pinColor));
    }

    /**
     * Marks the parent PinView with the keyed tag "selected" and tints circle_pin with
     * selectedPinColor.
     */
    public final void highlightPin(ImageView pin) {
        ((PinView) pin.getParent()).setTag(R.id.mapPin, "selected");
        pin.setImageDrawable(TintHelper.tintDrawable(this, R.drawable.circle_pin, selectedPinColor));
    }

    //Hides the store information view
    public void hideStoreInfoView() {
        storeInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isDataLoaded() {
        // Loading counts as finished only when the superclass condition holds and the stores
        // request has reported back through mStoresFetched.
        return super.isDataLoaded() && mStoresFetched;
    }

    /**
     * Each store pin's view id is its store id (set in addPins), so a tap maps back to the store
     * through findStoreIndexById.
     */
    public class PinListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Long id = Long.valueOf(v.getId());
            //Store getting clicked
            int storeIndex = findStoreIndexById(id);
            // focusedStore is assigned before the visibility check, so it stays set even when the
            // tap is ignored.
            focusedStore = mStores.get(storeIndex);
            for (StoreLocation location : focusedStore.getStoreLocations()) {
                if (location.getFloorIndex() == currentMapIndex) {
                    int pinVisibility = location.getMapVisiblity();
                    // A location on the current floor whose map visibility is 3 makes the tap
                    // return without highlighting or showing store info.
                    if (pinVisibility == 3) {
                        return;
                    }
                }
            }

            setPinAnimation();
            setPinStore(storeIndex);
        }
    }

    /**
     * Unhighlights the pins collected so far, then highlights and shows every pin of focusedStore
     * across floors and adds each one to selectedPinsList.
     */
    public void setPinAnimation() {
        for (ImageView pin : selectedPinsList) {
            unhighlightPin(pin);
        }
        // currentPin is the store's pin on the floor of its first location. The lookup uses the
        // store id as a view id, so ids beyond the int range are truncated by intValue.
        currentPin = (ImageView) mapViews.get(focusedStore.getStoreLocations().get(0).getFloorIndex()).findViewById(focusedStore.getId().intValue());
        for (StoreLocation location : focusedStore.getStoreLocations()) {
            int floorIndex = location.getFloorIndex();
            // findViewById returns the first matching view in that floor's layout, so two
            // locations of one store on the same floor both resolve to the same pin.
            ImageView pin = (ImageView) mapViews.get(floorIndex).findViewById(focusedStore.getId().intValue());
            if (pin != null) {
                selectedPinsList.add(pin);
                PinView rl = ((PinView) pin.getParent());
                rl.setVisibility(View.VISIBLE);
                // Sets the PinView's unkeyed tag; highlightPin then sets the separate R.id.mapPin
                // keyed tag.
                rl.setTag("selected");
                rl.bringToFront();
                pin.setVisibility(View.VISIBLE);
                highlightPin(pin);
            }
        }
    }

    /**
     * Fills the info panel for mStores[storeIndex] and makes it visible. A null or empty logo URL
     * shows the tinted placeholder, and Picasso shows the same placeholder while loading.
     */
    public void setPinStore(int storeIndex) {
        Store store = mStores.get(storeIndex);
        String logoUrl = store.getLogoURL();
        if (!Strings.isNullOrEmpty(logoUrl)) {
            Picasso.get().load(logoUrl).placeholder(R.drawable.ic_stores_et_services).into(logoView);
        } else {
            logoView.setImageDrawable(TintHelper.tintDrawable(this, R.drawable.ic_stores_et_services, placeholderTintColor));
        }

        // currentSelectedStore is updated here, whereas focusedStore is set by the callers.
        currentSelectedStore = store;
        storeInfoLayout.setVisibility(View.VISIBLE);
        storeNameView.setText(store.getName());

        FieldOfBusiness fieldOfBusiness = DefaultBratanorActivity.mShoppingCenter.getFieldOfBusinessById(store.getFieldOfBusinessId());
        // An unknown field-of-business id shows an empty string instead of failing.
        fieldOfBusinessView.setText(fieldOfBusiness != null ? fieldOfBusiness.getDescription() : "");
    }

    /**
     * Builds one pin view per store location whose visibility value is in
     * VISIBLE_MAP_VISIBILITY_SETTINGS and adds it to that location's floor layout. Every pin
     * shares one PinListener.
     */
    @SuppressLint("InflateParams")
    public void addPins() {
        PinListener pinListener = new PinListener();
        for (Store s : mStores) {
            for (StoreLocation sl : s.getStoreLocations()) {
                int pinVisibility = sl.getMapVisiblity();
                if (!VISIBLE_MAP_VISIBILITY_SETTINGS.contains(pinVisibility)) {
                    continue;
                }

                int floorIndex = sl.getFloorIndex();
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null root means the layout params declared on map_pin's root
                // are not applied; the lint warning is suppressed for this.
                PinView rl = (PinView) inflater.inflate(R.layout.map_pin, null);

                TextView nameView = rl.findViewById(R.id.storeTitleOfFieldId);
                // A location that is not visible gets an empty label and a hidden pin, but its
                // view is still added, so lookups by store id can find it.
                if (sl.isVisible()) {
                    nameView.setText(s.getName());
                } else {
                    nameView.setText("");
                }

                ImageView imageView = rl.findViewById(R.id.mapPin);
                imageView.setImageDrawable(circlePinDrawable);
                rl.setPoint(sl.getX(), sl.getY());
                imageView.setOnClickListener(pinListener);
                //pin点对应的store_id
                imageView.setId(s.getId().intValue());
                // Inserting at child index 1 places the pin just above the layout's first child
                // and below views added earlier at higher indexes.
                mapViews.get(floorIndex).addView(rl, 1);
                // The same 48 by 24 pin size is set on the floor layout for every pin added.
                mapViews.get(floorIndex).setPinHeight(48f);
                mapViews.get(floorIndex).setPinWidth(24f);

                if (sl.isVisible()) {
                    rl.setVisibility(View.VISIBLE);
                    // The name label shows only when the location is visible and its visibility
                    // value is exactly 1; other visible values show the pin without a label.
                    if (sl.getMapVisiblity() == 1) {
                        nameView.setVisibility(View.VISIBLE);
                    } else {
                        nameView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    nameView.setVisibility(View.INVISIBLE);
                    rl.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Adds one service pin per service location. Locations whose floor index string is "-1" are
     * skipped, and any other value is parsed with Integer.parseInt, which throws on non-numeric
     * text.
     */
    @SuppressLint("InflateParams")
    public void addServicePoints() {
        int[] xy = {0, 0};
        for (int i = 0; i < mServiceLocations.size(); i++) {
            if (mServiceLocations.get(i).getFloorIndex().equals("-1")) {
                continue;
            }
            int serviceLocationFloorIndex = Integer.parseInt(mServiceLocations.get(i).getFloorIndex());
            int type = mServiceLocations.get(i).getServiceType();

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PinView rl = (PinView) inflater.inflate(R.layout.map_pin_service, null);
            ImageView imageView = rl.findViewById(R.id.servicePin);
            mapViews.get(serviceLocationFloorIndex).getLocationOnScreen(xy);

            // Bitmaps are cached per service type
            Bitmap bmp;
            // The cache in MapData.storeBitmaps is keyed by the service type as a string. For two
            // locations of type 6, the first decodes pin_toilet and stores it under "6", and the
            // second reads it from the cache.
            if (MapData.storeBitmaps.get(String.valueOf(mServiceLocations.get(i).getServiceType())) != null) {
                bmp = MapData.storeBitmaps.get(Integer.toString(mServiceLocations.get(i).getServiceType()));
            } else {
                // Types 19 and 21 share pin_info_static, and any type not listed falls back to
                // service_location_pin.
                switch (type) {
                    case 18:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_nursery_room);
                        break;
                    case 19:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_info_static);
                        break;
                    case 20:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_info_desk);
                        break;
                    case 21:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_info_static);
                        break;
                    case 6:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_toilet);
                        break;
                    case 22:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_accessible_wc);
                        break;
                    case 7:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_elevator);
                        break;
                    case 9:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_escalator);
                        break;
                    case 10:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_stairs);
                        break;
                    case 8:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_atm);
                        break;
                    case 23:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_bottle_recycling);
                        break;
                    case 5:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_parking);
                        break;
                    case 12:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_recycling);
                        break;
                    case 24:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_playground);
                        break;
                    case 11:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_taxi);
                        break;
                    case 16:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_bus);
                        break;
                    case 15:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_tram);
                        break;
                    case 13:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_train);
                        break;
                    case 14:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_metro);
                        break;
                    case 17:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.circle_pin);
                        break;
                    default:
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.service_location_pin);
                        break;
                }
                MapData.storeBitmaps.put(String.valueOf(mServiceLocations.get(i).getServiceType()), bmp);
            }
            imageView.setImageBitmap(bmp);

            float x = mServiceLocations.get(i).getX();
            float y = mServiceLocations.get(i).getY();
            // The tag holds the localized name of the service type, looked up by the same string
            // key used for the bitmap cache.
            rl.setTag(MapData.localizedServiceLocationStrings.get(String.valueOf(type)));
            // Service pins start hidden and are collected in servicePins.
            rl.setVisibility(View.INVISIBLE);
            rl.setPoint(x, y);
            servicePins.add(rl);
            mapViews.get(serviceLocationFloorIndex).addView(rl);
        }
    }
}
