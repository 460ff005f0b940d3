/*
 * Receives the loaded store list for a StoresFragment and puts it on screen. It replaces the
 * fragment's stores and sorts them. It hides the progress bar, stops the debug timer, shows the
 * stores and hands them to the filtering header.
 */
package app.feedback

import android.util.Log
import android.view.View
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.hyperinutils.helpers.DebugTimer
import com.bratanor.hyperinutils.helpers.StoreHelper
import com.bratanor.hyperinutils.models.Stores

class StoresLoadedCallback : (Stores) -> Unit {
    val fragment: StoresFragment

    constructor(fragment: StoresFragment) {
        this.fragment = fragment
    }

    override fun invoke(stores: Stores) {
        // The result is dropped when the fragment has no activity, which sorting needs.
        if (fragment.activity == null) {
            return
        }
        // Clearing first means the list holds only this result, with no duplicates from earlier
        // loads.
        fragment.stores.clear()
        fragment.stores.addAll(stores.stores)
        StoreHelper.sortStores(fragment.stores, fragment.activity)
        Log.d("App", "Loaded " + fragment.stores.size + " stores")
        fragment.progressBar.visibility = View.GONE
        DebugTimer.stop()
        fragment.showStores(fragment.stores)
        // When there is no filtering header, this step is skipped.
        fragment.filteringHeader?.initStores(fragment.stores, fragment.shoppingCenter)
    }
}
