/*
 * Adds a floor map entry whose label and target come from the injected map proxy rather than from
 * resources. The entry appears only when the floor_map_visible resource is true and the proxy
 * returns map info.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.communicator.MapProxyInterface
import com.bratanor.hyperinutils.models.ShoppingCenter

/**
 * The proxy is held for the creator's lifetime, and getMapInfo is asked again on each call.
 */
class MapMenuItemCreator(@JvmField val mapProxy: MapProxyInterface) : StyledMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        return if (applicationContext.let { appContext -> appContext.resources.getBoolean(R.bool.floor_map_visible) }) {
            // get the info for the map proxy for the floor map
            mapProxy.getMapInfo()?.let { mapInfo ->
                DrawerListItem.Builder.create(0)
                        .icon(R.drawable.ic_map)
                        .text(mapInfo.first)
                        .destination(mapInfo.second)
            }
        } else {
            // listOfNotNull turns both null cases into an empty list, so the result always holds
            // zero or one builder.
            null
        }.let { menuItem ->
            listOfNotNull(menuItem)
        }
    }
}
