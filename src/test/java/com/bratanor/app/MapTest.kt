package com.bratanor.app

import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.map.activity.MapView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import standin.ContentServer

/** M1 the floor map: floors, store and service pins, the store panel, and a store's "show on map". */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun mapFromHomeSwitchesFloorAndOpensAPinnedStore() {
        val map = launchToHome().openFromHome(R.string.citycon_menu_map_text) { it.findViewById(R.id.map_btn) } as MapView
        // Stores, service locations and the current floor image arrive separately, so all three
        // are awaited.
        waitForMap { map.mStoresFetched && map.mServiceLocationsFetched && map.currentMap != null }
        // Spinner rows come in the floors' order values, 0 then 1.
        assertEquals(listOf("Ground floor", "First floor"), (0 until 2).map { map.floorSpinner.adapter.getItem(it) })
        // Two pins, because s3's floorIndex -1 matches neither floor.
        assertEquals(2, map.servicePins.size)
        // The listener fires only with the real spinner selection set in startStandIn.
        map.floorSpinner.setSelection(1)
        // Child 1 is the second floor. Its drawable is set only after the image loader's 100 ms
        // handover.
        waitForMap { map.mapViewArea.displayedChild == 1 && (map.mapViews[1].getChildAt(0) as ImageView).drawable != null }
        // Pins use the store id as their view id, and store 12 sits on the second floor.
        map.mapViews[1].findViewById<ImageView>(12)!!.performClick()
        assertEquals(View.VISIBLE, map.storeInfoLayout.visibility)
        assertEquals("Zeta Shoes", map.storeNameView.text.toString())
        map.storeInfoLayout.performClick()
        val details = StoresTest.started(map) as StoreDetailsView
        waitUntil { details.storeName!!.text.isNotEmpty() }
        assertEquals("Zeta Shoes", details.storeName!!.text.toString())
    }

    @Test
    fun storesShowOnMapFocusesItsPin() {
        val home = launchToHome()
        // Opened with store id 12 directly, without going through the store list.
        val details = org.robolectric.Robolectric.buildActivity(StoreDetailsView::class.java,
            android.content.Intent(home, StoreDetailsView::class.java).putExtra(StoreDetailsView.STORE_ID, 12L)).setup().get()
        waitUntil { details.storeName!!.text.isNotEmpty() }
        details.floorAction!!.performClick()
        val map = StoresTest.started(details) as MapView
        waitForMap { map.mStoresFetched && map.currentMap != null }
        assertEquals(12L, map.focusedStore.id)
        // The store's floor is chosen without touching the spinner.
        assertEquals(1, map.currentMapIndex)
        assertEquals("Zeta Shoes", map.storeNameView.text.toString())
        // The focused pin is marked by its parent's tag "selected".
        assertTrue(map.mapViews[1].findViewById<ImageView>(12)!!.parent.let { (it as View).tag == "selected" })
    }

    /** [waitUntil] with the clock moving on: Volley's ImageLoader hands a fetched floor image over 100 ms later. */
    private fun waitForMap(condition: () -> Boolean) =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            // The spinner tells its listener after layout, with the selected row's view, as on a device.
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
            server = standIn { MapData.serve(StoresData.serve(it)) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
            // Cleared so later classes get Robolectric's default spinner behaviour.
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }
}
