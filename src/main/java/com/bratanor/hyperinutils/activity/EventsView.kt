/*
 * Lists events and opens a detail screen for the one tapped. onCreate shows the progress bar, then
 * observes the view model's genericError through an EventObserver wrapping EventsErrorHandler, and
 * its isDataLoaded flag through a DispatchObserver. The list fragment reports taps through
 * onFragmentInteraction.
 */
package com.bratanor.hyperinutils.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callbacks2.DispatchObserver
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.EventRowViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.AbstractListFragment
import com.bratanor.hyperinutils.viewmodels.EventsViewModel
import app.ui.callbacks.EventsErrorHandler

class EventsView : DefaultBratanorActivity(),
    AbstractListFragment.OnFragmentInteractionListener<EventRowViewModel> {

    lateinit var viewModel: EventsViewModel
    lateinit var mProgressBar: View
    override fun initSetContentView() {
        setContentView(R.layout.events_list_view)
    }

    override fun initialize() {
        super.initialize()
        viewModel = ViewModelProvider(this).get(EventsViewModel::class.java)
    }

    override fun loadViews() {
        super.loadViews()
        mProgressBar = findViewById<View>(R.id.progressBar)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mProgressBar must already be assigned by loadViews here, since reading an unset lateinit
        // throws.
        mProgressBar.visibility = View.VISIBLE
        viewModel.genericError.observe(this, EventObserver(EventsErrorHandler(this)))
        viewModel.isDataLoaded.observe(this, DispatchObserver(this))
        initToolbar(getString(R.string.events_view_title))
    }

    override fun onFragmentInteraction(item: EventRowViewModel) {
        //Route
        val intent = Intent(this, EventDetailsView::class.java)
        // EventDetailsView reads this extra with getLongExtra and uses -1 when it is absent.
        intent.putExtra(EventDetailsView.EVENT_KEY, item.id)
        startActivity(intent)
    }
}
