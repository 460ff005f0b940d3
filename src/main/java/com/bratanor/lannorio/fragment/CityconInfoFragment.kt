/*
 * Builds the shopping center's info page. During onCreate it gathers menu entries: one per ordered
 * link, each opening GenericWebViewActivity with url, title and a hidden menu. After those come an
 * optional map entry, feedback, Facebook and an optional Instagram entry. Taps go through an
 * adapter callback that a flag opens at most once per resume. On each resume the personnel login
 * button is shown or hidden and given its listener. Because onCreate can read
 * communicatorInterface, initialize() must have run before it.
 */
package com.bratanor.lannorio.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratanor.lannorio.R
import com.bratanor.lannorio.adapter.CityconInfoAdapter
import com.bratanor.lannorio.data.CityconInfoItem
import com.bratanor.hyperinutils.activity.FacebookView
import com.bratanor.hyperinutils.activity.FeedbackView
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.activity.InstagramView
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.ms.square.android.expandabletextview.ExpandableTextView

import actions.OfferClickListener

class CityconInfoFragment : DefaultBratanorFragment(), Scrollable {

    private lateinit var cityconInfoAdapter: CityconInfoAdapter
    // Prevents launching several activities before the fragment is resumed again
    private var itemClickHandled = false
    /**
     * Lateinit, so any read before initialize() throws UninitializedPropertyAccessException.
     */
    lateinit var communicatorInterface: CommunicatorInterface

    override fun initialize() {
        super.initialize()
        communicatorInterface = requireActivity().applicationContext as CommunicatorInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Items keep the order they are added in, so links come first. For example, 2 links, both
        // map flags on and Instagram off give 5 rows: link, link, map, feedback, Facebook.
        val items = mutableListOf<CityconInfoItem>()

        shoppingCenter.getOrderedLinks().forEach {
            val destinationIntent = Intent(activity, GenericWebViewActivity::class.java)
            destinationIntent.putExtra("url",it.linkURL)
            destinationIntent.putExtra("menuHidden",true)
            destinationIntent.putExtra("title",it.title)
            items.add(CityconInfoItem(it.title, ResourcesCompat.getDrawable(resources, R.drawable.ic_external_content, null)!!, destinationIntent, it.imageURL))
        }

        // The map row needs both flags to be true. Only then is the proxy read here.
        if (resources.getBoolean(R.bool.floor_map_visible) && resources.getBoolean(R.bool.citycon_map_in_info)) {
            // mapInfo is a pair whose first value is the row title and whose second value is the
            // activity class to start.
            val mapInfo = communicatorInterface.shoppingCenterProxy.mapInfo
            val intent = Intent(activity, mapInfo.second)
            items.add(CityconInfoItem(mapInfo.first,ResourcesCompat.getDrawable(resources, R.drawable.ic_map, null)!!, intent))
        }

        items.add(CityconInfoItem(getString(R.string.citycon_info_feedback),ResourcesCompat.getDrawable(resources, R.drawable.ic_feedback, null)!!, Intent(activity, FeedbackView::class.java)))
        items.add(CityconInfoItem(getString(R.string.citycon_info_facebook),ResourcesCompat.getDrawable(resources, R.drawable.ic_facebook, null)!!, Intent(activity, FacebookView::class.java)))

        if (resources.getBoolean(R.bool.isInstagramVisible)) {
            items.add(CityconInfoItem(getString(R.string.menu_instagram),ResourcesCompat.getDrawable(resources, R.drawable.ic_instagram, null)!!, Intent(activity, InstagramView::class.java)))
        }

        // After a resume, the first tap starts that row's intent and sets the flag. A quick double
        // tap therefore opens one activity, and further taps wait until onResume clears the flag.
        cityconInfoAdapter = CityconInfoAdapter(items) { info ->

            if (!itemClickHandled) {
                startActivity(info.destinationIntent)
                itemClickHandled = true
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.citycon_info_layout, container, false)

    override fun onResume() {
        super.onResume()
        // Reopens item clicks once the user has come back from a launched activity.
        itemClickHandled = false

        val shoppingProxy = communicatorInterface.shoppingCenterProxy
        // Visibility is decided again on each resume, and the button text is only set when the
        // button will be shown.
        if (shoppingProxy.intranetButtonIsVisible(shoppingCenter)) {
            requireView().findViewById<TextView>(R.id.personnel_login).text = shoppingProxy.getIntranetButtonText()
            requireView().findViewById<TextView>(R.id.personnel_login).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.personnel_login).visibility = View.GONE
        }
        // The listener is attached in either case, but a GONE view receives no taps.
        requireView().findViewById<TextView>(R.id.personnel_login).setOnClickListener(OfferClickListener(this, shoppingProxy))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The adapter was built in onCreate, so a recreated view reuses the same adapter and item
        // list.
        requireView().findViewById<RecyclerView>(R.id.infoItemsView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.infoItemsView).adapter = cityconInfoAdapter
        val expandableTextView = requireView().findViewById<ExpandableTextView>(R.id.expand_text_view)
        expandableTextView.text = getString(R.string.citycon_info_desc_text)
    }

    companion object {
        const val defaultValue = 0
    }

    override fun stopScroll() {
        // Scrolling by zero halts an ongoing fling
        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).smoothScrollBy(0, 0)
        // The RecyclerView keeps its own scroll state, so it is stopped separately from the outer
        // scroll view.
        requireView().findViewById<RecyclerView>(R.id.infoItemsView).stopScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
