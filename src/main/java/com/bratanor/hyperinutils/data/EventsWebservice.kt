/*
 * Fetches the events list as an EventsDto. On success it records the current time under a
 * per-language preference key, then passes the result to the caller. EventsCountWebservice reads
 * the same key, so each successful fetch here moves the date that later count queries filter from.
 * Errors are forwarded unchanged and leave the stored date as it was.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.EventsDto
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Date

class EventsWebservice(private val context: Context) {
    companion object {
        /**
         * This suffix is appended to the language code to form the preference key;
         * EventsCountWebservice uses it too.
         */
        const val EVENTS_CHECKED_AT = "eventsCheckedAt"
    }

    private val bratanorUrl by lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader by lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun getEventsData(
        successListener: (events: EventsDto?) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        val url = bratanorUrl.events()
        val cacheKeyName = bratanorUrl.languageCode + EVENTS_CHECKED_AT
        BratanorDataLoader.Builder(
            dataLoader,
            url = url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON
        )
            .response(
                EventsDto::class.java,
                { events ->
                    // Remember when the events were last fetched for this language.
                    AppPreferences(context).putDate(cacheKeyName, Date())
                    // The date is saved before this runs, so code in the listener already sees the
                    // new timestamp.
                    successListener(events)
                }
            )
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }
}
