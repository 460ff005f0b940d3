/*
 * Copies the first number events, in their given order, into a new mutable list; no sorting by
 * priority happens.
 */
package com.bratanor.hyperinutils.helpers

import com.bratanor.hyperinutils.models.Event

@Suppress("UNUSED")
class EventsHelpers {

    companion object {

        fun getTopNPriorityEvents(events: List<Event>, number: Int): List<Event> {
            val topnEvents = mutableListOf<Event>()
            // A number above the list size yields every event, and zero yields an empty list; take
            // throws IllegalArgumentException for a negative number.
            val topEventsTemp = events.take(number)
            topnEvents.addAll(topEventsTemp)

            return topnEvents
        }

    }

}
