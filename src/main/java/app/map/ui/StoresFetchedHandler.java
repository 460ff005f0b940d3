package app.map.ui;

import android.util.Log;
import android.view.View;

import com.bratanor.hyperinutils.models.Floor;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.models.StoreLocation;
import com.bratanor.hyperinutils.models.Stores;
import com.bratanor.hyperinutils.old.polites.GestureImageView;
import com.bratanor.map.activity.MapView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called when the stores list has finished loading.
 */
public final class StoresFetchedHandler implements Function1<Stores, Unit> {

    public final MapView mapView;

    public StoresFetchedHandler(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public Unit invoke(Stores stores) {
        int DEFAULT_FLOOR_INDEX = MapView.DEFAULT_FLOOR_INDEX;

        // The stores list and the fetched flag are set before pins are added, so addPins sees the
        // loaded list.
        mapView.mStores = stores.getStores();
        mapView.mStoresFetched = true;

        // If several stores share the selected id, the last match with locations wins.
        if (mapView.selectedStoreId != null) {
            for (Store store : mapView.mStores) {
                if (mapView.selectedStoreId.equals(store.getId())) {
                    List<StoreLocation> storeLocations = store.getStoreLocations();

                    // Just get the first location, don't care about extras.

                    if (storeLocations != null && !storeLocations.isEmpty()) {
                        mapView.focusedStore = store;
                        int floorIndex = storeLocations.get(0).getFloorIndex();
                        mapView.currentMapIndex = floorIndex;
                        // Select the store's floor without triggering a floor change
                        mapView.disableChangeFloor = true;
                        mapView.floorSpinner.setSelection(floorIndex);
                    }
                }
            }
        }
        // Add the stuff to the view since they have loaded
        mapView.addPins();
        Log.d(MapView.class.getName(), "Stores fetched, adding stuff to view");
        if (mapView.focusedStore != null)
        {
            Log.d(MapView.class.getName(), "Store selected: " + mapView.focusedStore.getName());
            mapView.setPinStore(mapView.findStoreIndexById(mapView.focusedStore.getId()));
            mapView.setPinAnimation();

            // Only reached when focusedStore has a non-empty location list, since the loop above
            // checks it before setting focusedStore.
            StoreLocation storeLocation = mapView.focusedStore.getStoreLocations().get(0);
            Floor floor = mapView.mFloors.get(storeLocation.getFloorIndex());
            Log.d("App", "Store location found at '" + floor.getDescription() + "' floor");

            // currentMapIndex is replaced by the floor's order value, so the displayed child and
            // spinner follow order rather than the list index used just above.
            mapView.currentMapIndex = floor.getOrderInt();
            // Do the animation to set the image displayed  correctly
            mapView.mapViewArea.setDisplayedChild(mapView.currentMapIndex);
            mapView.floorSpinner.setSelection(mapView.currentMapIndex);
            mapView.fetchImages(mapView.mFloors.get(mapView.currentMapIndex), true);

        } else
        {
            Log.d(MapView.class.getName(), "No store selected");
            // Make sure to update the floor to the right value
            mapView.floorSpinner.setSelection(mapView.currentMapIndex);
            // Do the animation to set the image displayed  correctly
            mapView.mapViewArea.setDisplayedChild(mapView.currentMapIndex);

            mapView.fetchImages(mapView.mFloors.get(mapView.currentMapIndex));
        }
        // Every floor image view is shown, not only the current one.
        for (GestureImageView foo : mapView.mapImageView) {
            foo.setVisibility(View.VISIBLE);
        }
        // Dismiss the dialog
        mapView.dismissProgressDialog();
        // Function1 requires a return value; Unit.INSTANCE stands for none.
        return Unit.INSTANCE;
    }
}
