package ui

import android.view.View
import com.bratanor.hyperinutils.adapter.StoreRow
import com.bratanor.hyperinutils.adapter.StoreRowViewHolder
import com.bratanor.hyperinutils.models.Store

/**
 * A tap on the front of a store row opens that store.
 */
class MenuItemClickListener(
    val holder: StoreRowViewHolder,
    private val onStoreClick: (store: Store) -> Unit,
    private val storeRow: StoreRow
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view is ignored; the store comes from the row given at creation.
        onStoreClick(storeRow.store)
    }
}
