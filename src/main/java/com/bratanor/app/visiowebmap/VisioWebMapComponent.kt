/*
 * Map provider that offers VisioWebMapView under a localized title and counts a store as placed on
 * the map only when its spaceCode is neither null nor empty.
 */
package com.bratanor.app.visiowebmap

import android.app.Activity
import android.content.Context

import com.bratanor.app.R
import com.bratanor.hyperinutils.communicator.MapProxyInterface
import com.bratanor.hyperinutils.models.Store

import kotlin.Pair

class VisioWebMapComponent(val context: Context) : MapProxyInterface {
    override fun getMapInfo(): Pair<String, Class<out Activity>>? = Pair(context.getString(R.string.visioweb_map_title), VisioWebMapView::class.java)

    override fun storeHasLocationInMap(store: Store) = !store.spaceCode.isNullOrEmpty()
}
