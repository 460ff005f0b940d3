package com.bratanor.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.activity.StoresView
import com.bratanor.hyperinutils.fragment.ByCategoryFragment
import com.bratanor.hyperinutils.fragment.OpeningHoursFragment
import com.bratanor.hyperinutils.fragment.StoresFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ContentServer
import java.time.Duration

/** T1 the stores list with its filters and search, T2 a store's details. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun storesListIsSortedFilteredByCategoryAndSearched() {
        val stores = openStores()
        assertEquals(listOf("Alpha Burgers", "Mono Fashion", "Zeta Shoes"), shownStores(stores))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a row ignores taps within a second of the clock's start
        row(stores, "Mono Fashion").findViewById<View>(R.id.offer_shortcut)!!.performClick()
        val offers = shadowOf(stores).nextStartedActivity
        assertEquals(OffersView::class.java.name, offers.component!!.className)
        assertEquals(7L, offers.getLongExtra("storeId", -1))
        val fragment = stores.supportFragmentManager.fragments.filterIsInstance<StoresFragment>().single()
        fragment.filteringHeader!!.categoryFilterParent.performClick()
        waitUntil { fragment.childFragmentManager.fragments.any { it is ByCategoryFragment && it.isResumed } }
        val categories = fragment.childFragmentManager.fragments.filterIsInstance<ByCategoryFragment>().single().listView
        categories.performItemClick(categories.adapter.getView(1, null, categories), 1, 0) // Fashion
        waitUntil { shownStores(stores) == listOf("Mono Fashion", "Zeta Shoes") }
        stores.findViewById<EditText>(R.id.search_field)!!.setText("zeta")
        waitUntil { shownStores(stores) == listOf("Zeta Shoes") }
    }

    @Test
    fun storeDetailsShowTheStoreAndItsCallActionDials() {
        val stores = openStores()
        row(stores, "Zeta Shoes").findViewById<View>(R.id.surface)!!.performClick()
        val details = started(stores) as StoreDetailsView
        waitUntil { details.storeName!!.text.isNotEmpty() }
        assertEquals("12", server.received("store").last().query.substringAfter("storeid=").substringBefore("&"))
        assertEquals("Zeta Shoes", details.storeName!!.text.toString())
        assertEquals("Shoes for all", details.expandableText!!.text.toString())
        assertEquals(View.VISIBLE, details.exceptionalHoursButton!!.visibility)
        details.phoneAction!!.performClick()
        val dial = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+358 40 111", dial.data.toString())
    }

    /** A store the server does not know (say, an offer's stale store id): the spinner goes, an error is shown. */
    @Test
    fun unknownStoreShowsAnError() {
        val home = launchToHome()
        val details = Robolectric.buildActivity(StoreDetailsView::class.java,
            Intent(home, StoreDetailsView::class.java).putExtra(StoreDetailsView.STORE_ID, 999L)).setup().get()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals(View.GONE, details.findViewById<View>(R.id.progressBar)!!.visibility)
        assertEquals(null, details.store)
    }

    /** A turn of the device rebuilds an activity: the stores list and a store's opening hours keep one copy each. */
    @Test
    fun rebuiltStoresAndStoreDetailsKeepOneCopyOfTheirFragments() {
        val home = launchToHome()
        val stores = Robolectric.buildActivity(StoresView::class.java, Intent(home, StoresView::class.java)).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, stores.supportFragmentManager.fragments.filterIsInstance<StoresFragment>().size)
        val details = Robolectric.buildActivity(StoreDetailsView::class.java,
            Intent(home, StoreDetailsView::class.java).putExtra(StoreDetailsView.STORE_ID, 12L)).setup()
        waitUntil { details.get().storeName!!.text.isNotEmpty() }
        details.recreate()
        waitUntil { details.get().storeName!!.text.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, details.get().supportFragmentManager.fragments.filterIsInstance<OpeningHoursFragment>().size)
    }

    private fun openStores(): FragmentActivity {
        val stores = launchToHome()
        stores.showPage(R.string.citycon_menu_stores_text)
        waitUntil { shownStores(stores).isNotEmpty() }
        return stores
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { StoresData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }

        /** Builds the activity that [from] started last. */
        fun started(from: Activity): Activity {
            val intent = shadowOf(from).nextStartedActivity
            return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }

        fun row(activity: Activity, name: String): View {
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
            return (0 until list.childCount).map { list.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.store_name)?.text == name }
        }

        /** The store names that the list shows, top to bottom. */
        fun shownStores(activity: Activity): List<String> {
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
            return (0 until list.childCount).mapNotNull {
                list.getChildAt(it).findViewById<TextView>(R.id.store_name)?.text?.toString()
            }
        }
    }
}
