/*
 * Shows opening hours, with a replaceable view for exceptional hours. onCreate shows the progress
 * bar and observes the view model's isDataLoaded and genericError streams.
 * exceptionalHoursOnClickListener swaps an ExceptionalHoursListFragment into the container and
 * records the swap on the back stack. onBackPressed pops that entry and scrolls back to the top,
 * so both directions start at the top of the content.
 */
package com.bratanor.hyperinutils.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import app.callbacks2.CouponDataLoadedObserver
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.ExceptionalHoursListFragment
import com.bratanor.hyperinutils.fragment.OpeningHoursListFragment
import com.bratanor.hyperinutils.viewmodels.OpeningHoursViewModel
import app.ui.callbacks.OpeningHoursErrorHandler

class OpeningHoursView : DefaultBratanorActivity() {

    private lateinit var viewModel: OpeningHoursViewModel
    lateinit var openingHoursListFragment: OpeningHoursListFragment
    private lateinit var exceptionalHoursListFragment: ExceptionalHoursListFragment


    override fun initSetContentView() {
        setContentView(R.layout.opening_hours_view)
    }

    override fun initialize() {
        super.initialize()
        viewModel = ViewModelProviders.of(this).get(OpeningHoursViewModel::class.java)
        openingHoursListFragment = OpeningHoursListFragment()
    }

    override fun onBackPressed() {
        // super runs first so the back stack is popped before the scroll, which then applies to
        // the content shown afterwards.
        super.onBackPressed()

        val scrollView = findViewById<NestedScrollView>(R.id.opening_hours_scroll_view)

        scrollView.smoothScrollTo(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(this.resources.getString(R.string.oh_openinghours_title))

        progressBarView.visibility = View.VISIBLE
        viewModel.isDataLoaded.observe(this, CouponDataLoadedObserver(this))
        viewModel.genericError.observe(
                this,
                EventObserver(OpeningHoursErrorHandler(this))
        )
    }

    /**
     * Looked up on first access, which is in onCreate after the layout is set. The cast throws if
     * the progressBar view is not a RelativeLayout.
     */
    private val progressBarView by lazy { findViewById<View>(R.id.progressBar) as RelativeLayout }

    /**
     * The Int? argument goes unchanged to ExceptionalHoursListFragment.getInstance, and
     * addToBackStack(null) lets a back press undo the replace.
     */
    val exceptionalHoursOnClickListener: (Int?) -> Unit = {
        val scrollView =
                findViewById<NestedScrollView>(R.id.opening_hours_scroll_view)

        scrollView.smoothScrollTo(0, 0)

        exceptionalHoursListFragment = ExceptionalHoursListFragment.getInstance(it)

        mFragmentManager.beginTransaction()
                .replace(R.id.sc_opening_hours_container, exceptionalHoursListFragment)
                .addToBackStack(null)
                .commit()
    }
}
