package locations;

import com.bratanor.map.activity.MapView;
import com.bratanor.map.models.ServiceLocations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called when the service locations of the map have loaded: their pins are added, and the
 * progress dialog goes once the stores are in too.
 */
public final class ServiceLocationsLoadedCallback implements Function1<ServiceLocations, Unit> {

    public final MapView mapView;

    public ServiceLocationsLoadedCallback(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public Unit invoke(ServiceLocations serviceLocations) {
        mapView.mServiceLocations = serviceLocations.getServiceLocations();
        // The flag is set before the dismiss call below, so that call already sees these locations
        // as loaded.
        mapView.mServiceLocationsFetched = true;
        mapView.addServicePoints();
        mapView.dismissProgressDialog();
        return Unit.INSTANCE;
    }
}
