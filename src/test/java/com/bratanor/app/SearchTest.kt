package com.bratanor.app

import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.TextView
import com.bratanor.app.activity.SearchResultView
import com.bratanor.hyperinutils.fragment.EmptyViewFragment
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

/** S4 search from the drawer's search box: stores, then offers, or the empty view. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun aWordFindsAStoreAndAnOffer() {
        val search = searchFromDrawer("shoe")
        // Rows can be read only once the result list has an adapter; until the answer arrives it
        // is null.
        waitUntil { search.searchResultFragment?.listView?.adapter != null }
        // The typed word reaches the server as the request body, not as a query parameter.
        assertEquals("shoe", server.received("search").last().body)
        // Section headers are rows of the same list, so they appear in order between the matches.
        assertEquals(listOf("Stores", "Shoe Corner", "Offers", "Running shoes -30%"), rowTexts(search.searchResultFragment.listView))
    }

    @Test
    fun aNonsenseWordShowsTheEmptyView() {
        val search = searchFromDrawer("xyzzy")
        // The empty view takes the content frame's place, and its view exists only after the
        // fragment is created.
        waitUntil { search.supportFragmentManager.findFragmentById(R.id.content_frame)?.view != null }
        val empty = search.supportFragmentManager.findFragmentById(R.id.content_frame) as EmptyViewFragment
        assertEquals(search.getString(R.string.search_no_results), empty.requireView().findViewById<TextView>(R.id.text)!!.text.toString())
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { SearchData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}

/** Types the word into the drawer's search box, searches, and builds the search screen that opens. */
fun searchFromDrawer(word: String): SearchResultView {
    val home = openDrawer()
    val searchBar = home.drawerMenuFragment!!.searchBar
    searchBar.setText(word)
    searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    // Searching starts the result screen by intent; Robolectric does not build it, so it is built
    // here from that intent.
    val next = shadowOf(home).nextStartedActivity
    assertEquals(SearchResultView::class.java.name, next.component!!.className)
    return Robolectric.buildActivity(SearchResultView::class.java, next).setup().get()
}

/** The text of each row as the list shows it: titles and store or offer names. */
fun rowTexts(list: ListView): List<String> = (0 until list.adapter.count).map {
    // Header rows and result rows use different layouts, so the text sits under either id.
    val row = list.adapter.getView(it, null, list)
    (row.findViewById<TextView>(R.id.display_text) ?: row.findViewById<TextView>(R.id.text))!!.text.toString()
}
