package com.bratanor.hyperinutils.activity

import android.os.Bundle
import android.view.View
import android.widget.ListView
import app.community.async.MultiCaseErrorListener
import com.bratanor.bratanor_network.api.ImageLoaderProvider
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.BratanorAdapter
import com.bratanor.hyperinutils.adapter.ListItem
import com.bratanor.hyperinutils.adapter.LunchMenuRow
import com.bratanor.hyperinutils.data.LunchWebService
import com.bratanor.hyperinutils.fragment.EmptyViewFragment
import com.bratanor.hyperinutils.fragment.WeeklyMenuFragment
import com.bratanor.hyperinutils.helpers.DebugTimer
import com.bratanor.hyperinutils.models.LunchMenu
import com.bratanor.hyperinutils.models.Store
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Today's lunch of every restaurant; a tap opens that restaurant's week menu. With the "store"
 * extra it opens that store's week menu directly.
 */
class LunchView : DefaultBratanorActivity() {

    var store: Store? = null
    var lunchMenus: List<LunchMenu> = emptyList()
    /**
     * An error shows the empty view unless a menu for the requested store was found.
     */
    var errorOccurred = false

    override fun initSetContentView() {
        setContentView(R.layout.offers_list_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null without the extra, which shows every restaurant's lunch instead.
        store = intent.getParcelableExtra("store")
        initToolbar(getString(R.string.lunch_menu))
        DebugTimer.start()
        findViewById<View>(R.id.progressBar)!!.visibility = View.VISIBLE
        LunchWebService(this).getLunchData({
            DebugTimer.stop()
            // A null response counts as no menus and leads to the empty view.
            lunchMenus = it?.lunchMenus ?: emptyList()
            updateView()
        }, MultiCaseErrorListener(this))
    }

    fun updateView() {
        findViewById<View>(R.id.progressBar)!!.visibility = View.GONE
        // Matched by store id; a store with no menu falls back to the list or the empty view.
        val storeMenu = store?.let { s -> lunchMenus.firstOrNull { it.store.id == s.id } }
        when {
            // Runs from the load callback, possibly after the state is saved; commit() would then
            // throw. Not on the back stack, so back leaves the activity.
            storeMenu != null -> mFragmentManager.beginTransaction()
                .replace(R.id.content_frame, WeeklyMenuFragment.newInstance(storeMenu, activeLocale))
                .commitAllowingStateLoss()
            errorOccurred || lunchMenus.isEmpty() -> mFragmentManager.beginTransaction()
                .replace(R.id.content_frame, EmptyViewFragment.newInstance(getString(R.string.lunch_view_empty_text), false))
                .commitAllowingStateLoss()
            else -> showList()
        }
    }

    private fun showList() {
        // The date pattern comes from resources and is formatted in the active locale.
        val dateFormat = SimpleDateFormat(getString(R.string.lunch_menu_view_date_format), activeLocale)
        val imageLoader = ImageLoaderProvider.get(this)
        val today = Date()
        // One row per menu, in the same order, so a clicked position indexes lunchMenus directly.
        val rows: MutableList<ListItem<LunchMenu>> = lunchMenus.map {
            LunchMenuRow(it, today, mMainTypeface, mBoldTypeface, dateFormat, imageLoader) as ListItem<LunchMenu>
        }.toMutableList()
        val list = ListView(this)
        list.adapter = BratanorAdapter(this, 0, rows)
        list.setOnItemClickListener { _, _, position, _ ->
            mFragmentManager.beginTransaction()
                .replace(R.id.content_frame, WeeklyMenuFragment.newInstance(lunchMenus[position], activeLocale))
                .addToBackStack(null)
                .commit()
        }
        val frame = findViewById<android.view.ViewGroup>(R.id.content_frame)
        // Removes whatever the frame held before, so the list is its only child.
        frame!!.removeAllViews()
        frame!!.addView(list)
        // The list stays under the week menu fragment, so it is hidden while one is shown.
        mFragmentManager.addOnBackStackChangedListener {
            list.visibility = if (mFragmentManager.backStackEntryCount == 0) View.VISIBLE else View.GONE
        }
    }
}
