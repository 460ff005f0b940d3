/*
 * Shows exceptional opening hours in a scrolling list, either for one highlighted store or, when
 * no store index is given, for the whole shopping center. The store choice travels as a bundle
 * argument from getInstance to initFromArgs. The OpeningHoursViewModel comes from the hosting
 * activity in initialize, and initializeAfterArgs builds the adapter from both. onViewCreated
 * attaches that adapter, so both steps must have run before it or the lateinit access throws.
 */
package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.ExceptionalHoursListAdapter
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.viewmodels.OpeningHoursViewModel

class ExceptionalHoursListFragment : DefaultBratanorFragment(), Scrollable {
    private lateinit var viewModel: OpeningHoursViewModel
    private lateinit var exceptionalHoursListAdapter: ExceptionalHoursListAdapter

    /**
     * Index into viewModel.highlightedStores; null selects the center-wide list instead.
     */
    var storeIndex: Int? = null

    override fun initFromArgs(args: Bundle) {
        super.initFromArgs(args)
        storeIndex = args.getInt("store_index")
    }

    override fun initialize() {
        super.initialize()
        val activity: FragmentActivity? = activity
        viewModel = if (activity != null) {
            // The view model is scoped to the hosting activity, so this fragment shares one
            // instance with any other fragment that asks the same activity; with no activity it
            // throws instead of continuing.
            ViewModelProvider(activity).get(OpeningHoursViewModel::class.java)
        } else {
            throw Exception("Invalid Activity")
        }
    }

    override fun initializeAfterArgs() {
        super.initializeAfterArgs()
        exceptionalHoursListAdapter = storeIndex?.let {
            ExceptionalHoursListAdapter(
                viewModel.highlightedStores[it].storeExceptionalOpeningHourEntities,
                requireActivity()
            )
        }?: ExceptionalHoursListAdapter(
            viewModel.exceptionalOpeningHours,
            requireActivity(),
            !shoppingCenter.exceptionalOpeningHoursUrl.isNullOrEmpty()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.exceptional_hours_list_layout, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.exceptional_hours_list).apply {
            layoutManager = LinearLayoutManager(this@ExceptionalHoursListFragment.context)
            adapter = exceptionalHoursListAdapter
        }
        // For a single-store list, the heading text is replaced by that store's name.
        storeIndex?.let {
            requireView().findViewById<TextView>(R.id.exceptional_opening_hours_text).text =
                viewModel.highlightedStores[it].name
        }
    }

    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.sc_exceptional_opening_hours_header))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun stopScroll() {
        requireView().findViewById<RecyclerView>(R.id.exceptional_hours_list).stopScroll()
    }

    companion object {
        fun getInstance(
            r_storeIndex: Int?,
        ): ExceptionalHoursListFragment {
            // Arguments are set only for a non-null index, so a null index leaves the fragment
            // with no arguments bundle at all.
            return ExceptionalHoursListFragment().apply {
                r_storeIndex?.let {
                    arguments = Bundle().apply {
                        putInt("store_index", it)
                    }
                }
            }
        }
    }
}
