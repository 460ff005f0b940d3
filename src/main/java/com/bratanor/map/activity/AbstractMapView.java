/*
 * A base activity that shows one map page per floor of the shopping centre inside a ViewFlipper
 * and loads each floor's map image through Volley's ImageLoader. onCreate reads the floor list
 * from the shared shopping centre, then addLayouts builds one page per floor, each holding a
 * hidden positioning pin. changeFloor and the "Refresh_Map" handler message set currentMapIndex,
 * flip to that page and request its image. The image callback installs a bitmap only while its
 * floor is still the current one, swapping out child 0 of that floor's page. Fetching relies on
 * mImageLoader from initialize and on the pages that addLayouts stores in mapViews.
 */
package com.bratanor.map.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.common.collect.Lists;
import com.bratanor.bratanor_network.api.ImageLoaderProvider;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.models.Floor;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.old.PinView;
import com.bratanor.hyperinutils.old.PositioningPinView;
import com.bratanor.hyperinutils.old.polites.GestureImageView;
import com.bratanor.hyperinutils.old.polites.MyRelLayout;
import com.bratanor.map.R;
import com.bratanor.map.models.ServiceLocation;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMapView extends BratanorActivity {

    public ImageLoader mImageLoader;

    public List<ServiceLocation> mServiceLocations = Lists.newArrayList();
    public List<Store> mStores = Lists.newArrayList();
    public List<Floor> mFloors = Lists.newArrayList();

    public ViewFlipper mapViewArea;
    public final ArrayList<Integer> VISIBLE_MAP_VISIBILITY_SETTINGS = Lists.newArrayList(
            1, 2, 3, 4);

    public ArrayList<MyRelLayout> mapViews = new ArrayList<MyRelLayout>();
    public ArrayList<GestureImageView> mapImageView = new ArrayList<GestureImageView>();
    public ArrayList<Bitmap> maps = new ArrayList<Bitmap>();

    public Activity thisActivity = this;

    public ProgressDialog mProgressDialog;
    public Handler handler;

    public ArrayList<String> mapsSpinnerItems = new ArrayList<String>();

    public ArrayList<PinView> servicePins = new ArrayList<PinView>();
    public ArrayList<ImageView> selectedPinsList = new ArrayList<ImageView>();

    public List<PinView> locationMarkers = Lists.newArrayList();

    public boolean isPausedLegacy = false;
    public Store currentSelectedStore;
    /**
     * Index into mFloors, mapViews, mapImageView and the flipper's children. The fetch callback
     * compares it with Floor.getOrderInt(), so a floor's order must equal its list position.
     */
    public int currentMapIndex;
    public ImageView currentPin;
    public Bitmap currentMap;

    public boolean disableChangeFloor = false;
    public boolean fromSelect = false;

    public float mInitialImageScale;

    public boolean mServiceLocationsFetched;
    public boolean mStoresFetched;

    public Long selectedStoreId;

    /**
     * Only the service-location flag counts here; mStoresFetched plays no part in deciding whether
     * the progress dialog is dismissed.
     */
    public boolean isDataLoaded() {
        return mServiceLocationsFetched;
    }

    /**
     * Adds positioning pins and image view to all the floors
     */
    @SuppressLint("InflateParams")
    public void addLayouts() {
        Log.d(MapView.class.getName(),
                "addLayouts()");

        MyRelLayout currentView;
        // Builds parallel lists, so index i in mapViews, mapImageView and locationMarkers all
        // refer to floor i.
        int noOfFloors = mFloors.size();
        for (int floor = 0; floor < noOfFloors; floor++) {
            GestureImageView imageView;
            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Floor 0 reuses the page already present in the activity layout, so only the pages
            // for later floors are added to the flipper below.
            if (floor == 0) {
                currentView = (MyRelLayout) findViewById(R.id.firstMapLayout);
                imageView = (GestureImageView) findViewById(R.id.map_image);
            } else {
                // Inflated with no parent, so its layout params must be set by hand.
                currentView = (MyRelLayout) vi.inflate(R.layout.map_image, null);
                currentView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView = (GestureImageView) currentView
                        .findViewById(R.id.map_image);
            }

            Log.d("Floor Added", " Floor Added");
            PositioningPinView locationMarkerview = (PositioningPinView) vi
                    .inflate(R.layout.map_positioning_pin, null);
            locationMarkers.add(locationMarkerview);
            Log.e("Maps", "locationMarkers[] "
                    + locationMarkerview.toString());

            locationMarkerview.setVisibility(View.INVISIBLE);

            // Index 1 keeps the pin directly above the map image at index 0, which setMap later
            // replaces by position.
            currentView.addView(locationMarkerview, 1);
            if (floor != 0)
                mapViewArea.addView(currentView);

            mapImageView.add(imageView);
            mapViews.add(currentView);

        }
    }

    public void changeFloor(int floor) {
        currentMapIndex = floor;
        // The image request goes out before the flip; the callback checks currentMapIndex, which
        // has already been updated.
        fetchImages(mFloors.get(currentMapIndex));

        if (floor < mFloors.size()) {
            mapViewArea.setDisplayedChild(currentMapIndex);
        }

    }

    public void dismissProgressDialog() {
        if (isDataLoaded() && mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    public void fetchImages(final Floor floor) {
        fetchImages(floor, false);
    }

    @Override
    public void initResources() {
        super.initResources();

        // The starting floor comes from an integer resource, so it must be a valid index into
        // mFloors.
        currentMapIndex = getResources().getInteger(R.integer.initialFloorIndex);
    }

    @Override
    public void initialize() {
        super.initialize();

        mImageLoader = ImageLoaderProvider.get(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be read before addLayouts, because the number of pages built equals mFloors.size().
        mFloors = DefaultBratanorActivity.mShoppingCenter.getFloors();

        mapViewArea = (ViewFlipper) findViewById(R.id.mapViewArea);

        // addLayouts appends to mapViewArea, so the flipper has to be looked up first.
        addLayouts();
        setupHandler();
    }

    public void setupHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Only the text "Refresh_Map" triggers any work: it redisplays the current floor's
                // page and requests its image again.
                String handlerReceivedMessage = (String) msg.obj;

                try {
                    if (handlerReceivedMessage.equals("Refresh_Map")) {
                        mapViewArea.setDisplayedChild(currentMapIndex);
                        fetchImages(mFloors.get(currentMapIndex));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    public void fetchImages(final Floor floor,
                            final boolean animate) {
        Log.d("App", "FetchImages for floor " + floor.getDescription());
        // Volley's ImageLoader may call onResponse at once with a null bitmap while the request is
        // in flight and again when it completes, hence the null check below.
        mImageLoader.get(floor.getFloorMapURL(),
                new ImageLoader.ImageListener() {

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response,
                                           boolean isImmediate) {

                        if (response.getBitmap() != null) {

                            // Drops stale results. For example, if floor 2 is requested and the
                            // user then switches to floor 3, floor 2's image arrives with order 2
                            // ≠ 3 and is ignored.
                            if (floor.getOrderInt() == currentMapIndex) {
                                currentMap = response.getBitmap();
                                Log.d("App", "Fetched floor map for floor " + floor.getDescription());
                                maps.add(currentMap);
                                setMap(mapViews.get(currentMapIndex),
                                        currentMap, animate);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }

        );
    }

    /**
     * Replaces the first child of the floor layout with a new image view showing the fetched map.
     */
    private void setMap(final MyRelLayout relLayout,
                        final Bitmap val, final boolean animate) {
        Log.d(MapView.class.getName(), "Map fetched");

        // Removing child 0 shifts the pin from index 1 to 0; inserting the new image at 0 puts the
        // pin back at index 1 above it.
        relLayout.removeViewAt(0);

        GestureImageView image = new GestureImageView(this);

        // Gives the image a fixed 2000 by 2000 pixel box, whatever the bitmap's real size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2000, 2000);
        image.setLayoutParams(layoutParams);
        image.setId(R.id.map_image);
        image.setImageBitmap(val);
        image.bringToFront();
        relLayout.addView(image, 0);

        // The layout is given half the bitmap's size. For example, a 1600×1200 map records 800 by
        // 600.
        relLayout.setImageWidth(val.getWidth() / 2);
        relLayout.setImageHeight(val.getHeight() / 2);

        // With animate set, PinCenterAnimation runs 100 ms after posting, once the view can lay
        // out. Otherwise the image snaps to mInitialImageScale as both its starting and its
        // current scale.
        if (animate)
            image.postDelayed(new PinCenterAnimation(this, image), 100);
        else {
            image.setStartingScale(mInitialImageScale);
            image.setScale(mInitialImageScale);
            image.reset();
        }
    }
}
