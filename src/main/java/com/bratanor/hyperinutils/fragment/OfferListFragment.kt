/*
 * Shows offers in a two-column grid and opens OfferDetailsView for the tapped offer. newInstance
 * puts the offers in the bundle as a parcelable list, initFromArgs reads them into offerList, and
 * initializeAfterArgs builds the adapter with a click handler. onViewCreated reads both offerList
 * and the adapter, so both must be set before it runs or the lateinit access throws. An empty list
 * hides the grid and shows an empty-state text instead.
 */
package com.bratanor.hyperinutils.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.bratanor.hyperinutils.adapter.OffersListAdapter
import com.bratanor.hyperinutils.interfaces.RecyclerHeaderItem
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.models.Offer

class OfferListFragment : DefaultBratanorFragment(), Scrollable {
    private lateinit var offersListAdapter: OffersListAdapter
    /**
     * Keeps quick repeated taps from starting the details screen twice; it is set on the first
     * click and cleared again in onResume when the user returns.
     */
    private var offerClicked = false
    private lateinit var offerList: List<Offer>

    override fun initFromArgs(args: Bundle) {
        super.initFromArgs(args)
        (args.get("offers argument") as? ArrayList<Offer>)?.let {
            offerList = it
        }
    }

    override fun initializeAfterArgs() {
        offersListAdapter = OffersListAdapter(offerList, { offer: Offer ->
            if (!offerClicked) {
                Log.v("App", "Offer ${offer.title} clicked")
                offerClicked = true
                val intent = Intent(activity, OfferDetailsView::class.java)
                intent.putExtra("offer", offer)
                startActivity(intent)
            }
        }, requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.offer_list_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        offerClicked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (offerList.isNotEmpty()) {
            val glm = GridLayoutManager(activity, 2)
            // Items that are RecyclerHeaderItem take both columns while plain offers take one, so
            // a header followed by three offers lays out as a full-width row, then a row of two
            // offers, then one offer.
            glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (offerList[position] is RecyclerHeaderItem) 2 else 1
                }
            }
            requireView().findViewById<RecyclerView>(R.id.offer_list).apply {
                layoutManager = glm
                adapter = offersListAdapter
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.offer_list).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.empty_offer).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun stopScroll() {
        requireView().findViewById<RecyclerView>(R.id.offer_list).stopScroll()
    }

    companion object {
        fun newInstance(
            offerList: List<Offer>,
        ): OfferListFragment {
            return OfferListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("offers argument", ArrayList<Offer>().apply {
                        addAll(offerList)
                    })
                }
            }
        }
    }
}
