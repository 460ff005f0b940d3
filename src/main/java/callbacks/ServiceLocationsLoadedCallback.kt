package callbacks

import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.bratanor.hyperinutils.models.Store

/**
 * Gives the offer screen the full data of the offer's store, whose map location decides the call
 * to actions.
 */
class ServiceLocationsLoadedCallback(private val activity: OfferDetailsView) : (Store) -> Unit {
    override fun invoke(store: Store) {
        // The store is assigned first, because setupCallToActions reads its location.
        activity.store = store
        activity.setupCallToActions()
    }
}
