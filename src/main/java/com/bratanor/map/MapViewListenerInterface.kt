/*
 * Declares MapView callbacks for lifecycle, options menu, resources and floor changes, each with a
 * default body so implementers override only what they need.
 */
package com.bratanor.map

import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

interface MapViewListenerInterface {
    fun onStop() {

    }

    fun onPause() {

    }

    /**
     * All three menu callbacks return false by default, reporting the event as not handled.
     */
    fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    fun onPrepareOptionsMenu(menu: Menu, shoppingCenterProxy: ShoppingCenterProxyInterface): Boolean {
        return false
    }

    fun onOptionsItemSelected(item: MenuItem, v: View): Boolean {
        return false
    }

    fun initResources() {

    }

    fun changeFloor(floor: Int) {

    }

    fun onFloorSelected(floor: Int) {

    }

}
