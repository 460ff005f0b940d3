package com.bratanor.hyperinutils.activity

import android.os.Bundle
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface

/**
 * the activity view hosting the `StoresFragment` for the stores
 * of the shopping center.
 */
class StoresView : DefaultBratanorActivity() {

    companion object {
        const val TITLE = "STORES_VIEW_TITLE"
    }

    private var titleResId: Int = R.string.menu_stores

    /**
     * Reads the flag from the application, which must implement CommunicatorInterface or the cast
     * throws.
     */
    override fun showLifts(): Boolean =
        (applicationContext as CommunicatorInterface).shoppingCenterProxy.showLiftsInStoreView()

    override fun initialize() {
        super.initialize()
        // -1 marks a missing extra; the menu_stores title is then kept.
        val intExtra = intent.getIntExtra(TITLE, -1)
        if (intExtra != -1) {
            titleResId = intExtra
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment is added on the first onCreate only; after a configuration change it is restored.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction()
                    .add(R.id.content_frame, StoresFragment())
                    .commit()
        }
    }

    override fun initSetContentView() {
        setContentView(R.layout.store_list_view)
    }

    override fun initToolbar() {
        // Uses the title resolved in initialize, so initialize must run before the toolbar is set
        // up.
        initToolbar(resources.getString(titleResId), true, false)
    }
}
