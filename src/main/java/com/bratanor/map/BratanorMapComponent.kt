/*
 * Implements MapProxyInterface so callers get the map menu entry and can ask whether a store
 * appears on the map.
 */
package com.bratanor.map

import android.app.Activity
import android.content.Context

import com.bratanor.hyperinutils.communicator.MapProxyInterface
import com.bratanor.hyperinutils.models.Store
import com.bratanor.map.activity.MapView

class BratanorMapComponent(private val context: Context) : MapProxyInterface {

    override fun getMapInfo(): Pair<String, Class<out Activity>> {
        val string = context.getString(R.string.menu_maps)
        return Pair(string, MapView::class.java)
    }

    override fun storeHasLocationInMap(store: Store): Boolean {
        // Any visible location counts; an empty list means the store is not on the map.
        return store.visibleLocations.isNotEmpty()
    }

}
