package com.bratanor.hyperinutils.communicator

import android.app.Activity

import com.bratanor.hyperinutils.models.Store

/**
 * Interface that links Map module with the utils module.
 */
interface MapProxyInterface {

    /**
     * A null result has no effect the code here can show; the pair couples a string with the
     * activity class to open.
     */
    fun getMapInfo(): Pair<String, Class<out Activity>>?

    /**
     * Indicates whether the specified Store is featured in any map data.
     *
     * @param store  The store to check.
     * @return       A value indicating whether the store can be found on the map.
     */
    fun storeHasLocationInMap(store: Store): Boolean = false

    /**
     * Creates necessary notification channels to show notifications.
     */
    fun createNotificationChannels() {}

    /**
     * Pre-fetches all map data.
     */
    fun prefetchMapData() {}
}
