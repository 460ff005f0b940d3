/*
 * Shows the opening-hours list in a RecyclerView, with its data taken from an
 * OpeningHoursViewModel scoped to the host activity. initialize fetches that shared view model.
 * initializeAfterArgs builds the adapter from the model's hours, its exceptional-hours flag and
 * its highlighted stores, plus the activity's click listener. onViewCreated attaches the adapter
 * and hides the activity's progress bar. Both lateinit fields must be set by the two init steps
 * before the view is created.
 */
package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.OpeningHoursView
import com.bratanor.hyperinutils.adapter.OpeningHoursListAdapter
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.models.HighlightedStoreEntity
import com.bratanor.hyperinutils.viewmodels.OpeningHoursViewModel

class OpeningHoursListFragment : DefaultBratanorFragment(), Scrollable {
    /**
     * The progress bar lives in the activity's layout, not this fragment's. It is looked up lazily
     * so the search waits until first use, and the `!!` throws if the layout lacks it.
     */
    private val progressBar: RelativeLayout by lazy {
        requireActivity().findViewById<RelativeLayout>(R.id.progressBar)!!
    }

    lateinit var viewModel: OpeningHoursViewModel
    lateinit var openingHoursListAdapter: OpeningHoursListAdapter

    override fun initialize() {
        super.initialize()
        activity?.let {
            // Using the activity as owner gives this fragment the same view model instance as
            // anything else scoped to that activity. A null activity throws instead.
            viewModel = ViewModelProvider(it).get(OpeningHoursViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun initializeAfterArgs() {
        // Reads viewModel, so initialize must already have run.
        val openingHours = viewModel.shoppingCenterOpeningHours
        val hasExceptionalOpeningHour = viewModel.hasExceptionalOpeningHour
        // True only when the URL is neither null nor empty.
        val hasExceptionalOpeningHoursUrl =
            !shoppingCenter.exceptionalOpeningHoursUrl.isNullOrEmpty()
        val highlightedStores: List<HighlightedStoreEntity> = viewModel.highlightedStores

        openingHoursListAdapter =
            OpeningHoursListAdapter(
                openingHours,
                hasExceptionalOpeningHour,
                hasExceptionalOpeningHoursUrl,
                highlightedStores,
                requireContext(),
                (activity as OpeningHoursView).exceptionalHoursOnClickListener
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.opening_hours_list_layout,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.opening_hours_list).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.opening_hours_list).adapter =
            openingHoursListAdapter
        // The spinner is hidden only after the adapter is attached.
        progressBar.visibility = View.GONE
    }

    override fun stopScroll() {
        // Scrollable hook that halts any fling in progress on the list.
        requireView().findViewById<RecyclerView>(R.id.opening_hours_list).stopScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
