/*
 * Passes loaded data to the store details view; anything that is not a Store, null included, fails
 * the cast.
 */
package app.ui.callbacks

import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.models.Store

class StoreDataLoadedCallback(private val view: StoreDetailsView) : (Any?) -> Unit {
    override operator fun invoke(store: Any?) = view.storeDataFinished(store as Store)
}
