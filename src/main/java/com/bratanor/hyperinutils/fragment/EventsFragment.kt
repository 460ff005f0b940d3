/*
 * List fragment that shows events under a hero banner. newInstance stores the events in the
 * argument bundle, initFromArgs reads them back into the inherited mItems, and convertToItems
 * turns them into list rows.
 */
package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import com.google.common.collect.Lists
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.Banner
import com.bratanor.hyperinutils.adapter.EventRow
import com.bratanor.hyperinutils.adapter.EventRowViewModel
import com.bratanor.hyperinutils.adapter.ListItem

class EventsFragment : AbstractListFragment<EventRowViewModel>() {
    /**
     * The banner always comes first, followed by one row per event in input order, so three events
     * give four items and an empty list gives only the banner.
     */
    override fun convertToItems(events: List<EventRowViewModel>): List<ListItem<EventRowViewModel>> {
        val items: MutableList<ListItem<EventRowViewModel>> = Lists.newArrayList()
        items.add(Banner(R.drawable.im_view_hero_6))
        for (event in events) {
            items.add(EventRow(event))
        }
        return items
    }

    override fun initFromArgs(args: Bundle) {
        super.initFromArgs(args)
        mItems =
            args.getSerializable("eventArrayList") as ArrayList<EventRowViewModel>
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(events: List<EventRowViewModel>): EventsFragment {
            val fragment = EventsFragment()
            val args = Bundle()
            // The events are copied into an ArrayList because putSerializable needs a Serializable
            // value, and initFromArgs casts back to that type.
            val eventArrayList = ArrayList(events)
            args.putSerializable("eventArrayList", eventArrayList)
            fragment.arguments = args
            return fragment
        }
    }
}
