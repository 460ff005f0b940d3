package com.bratanor.app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.activity.StoreDetailsView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentServer

/** O1 the offers list (all, or one store's), O2 an offer's details and its "store" action. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    @Before
    fun setUp() = installHost()

    /** O1 then O2 from one home (the app's singletons outlive a test, so the start runs once a class). */
    @Test
    fun offersButtonListsOffersWhoseDetailsOpenTheStoreAndAStoreListsOnlyItsOwn() {
        val home = launchToHome()
        home.showPage(R.string.citycon_menu_offers_text)
        assertEquals(listOf("Boots -30%", "Two for one"), titlesShown(home))

        // The first card is Boots -30%; the details screen is built from the intent the home
        // started.
        home.findViewById<RecyclerView>(R.id.offer_list)!!.getChildAt(0).performClick()
        val details = Robolectric.buildActivity(OfferDetailsView::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(View.GONE, details.singleImageView.visibility) // two images: the slider shows them
        assertEquals("Boots -30%", details.offerTitleView.text.toString())
        assertEquals("Winter boots at a third off.", details.offerDescriptionView.text.toString())
        assertEquals("Shoe shop", details.storeNameView.text.toString())
        details.callToActionStore.performClick()
        val store = shadowOf(details).nextStartedActivity
        assertEquals(StoreDetailsView::class.java.name, store.component!!.className)
        // The store action passes the offer's store id, 5.
        assertEquals(5L, store.getLongExtra("storeId", -1))

        // As the store screens start it: the store's id under OffersView.STORE_ID.
        val storeOffers = Intent(home, OffersView::class.java).putExtra(OffersView.STORE_ID, 5L)
        // Started with STORE_ID 5, the list must hold only that store's offers, so Two for one
        // (store 7) is left out.
        val own = Robolectric.buildActivity(OffersView::class.java, storeOffers).setup().get()
        assertEquals(listOf("Boots -30%"), titlesShown(own))
    }

    /** The titles on the offer cards, once the list has loaded and laid out. */
    private fun titlesShown(view: android.app.Activity): List<String> {
        // A missing list counts as empty, so the wait continues.
        waitUntil { view.findViewById<RecyclerView>(R.id.offer_list)?.childCount ?: 0 > 0 }
        val list = view.findViewById<RecyclerView>(R.id.offer_list)!!
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.supporting_text)!!.text.toString() }
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { OffersData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}
