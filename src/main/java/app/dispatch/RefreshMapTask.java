package app.dispatch;

import com.bratanor.hyperinutils.data.StoresWebservice;
import com.bratanor.map.activity.MapView;

import app.map.ui.StoresFetchedHandler;
import app.profile.callbacks.VolleyErrorListener;

/**
 * Runs after the map got a new intent while no store was focused: the store to focus is read
 * again from the intent's "storeId" extra, and the stores are fetched again to focus it.
 */
public final class RefreshMapTask implements Runnable {

    public final MapView mapView;

    public RefreshMapTask(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void run() {
        // The value is -1 when the intent has no storeId extra.
        mapView.selectedStoreId = mapView.getIntent().getLongExtra("storeId", -1);
        // Every run makes a new fetch. The handler is given the map so it can focus the store.
        new StoresWebservice(mapView).getStoresData(new StoresFetchedHandler(mapView), new VolleyErrorListener(mapView));
    }
}
