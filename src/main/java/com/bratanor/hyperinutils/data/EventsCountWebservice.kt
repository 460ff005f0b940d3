/*
 * Fetches the count of news items newer than the last time events were checked for the current
 * language. The constructor reads that per-language timestamp from AppPreferences, which
 * EventsWebservice writes after each successful events fetch. If no timestamp is stored it falls
 * back to a fixed initial date, then formats the date into a single "date" query parameter.
 * getEventsCountData sends that map with a JSON request to the news-count URL. Because the date is
 * captured once in init, a later events fetch is only reflected by a new instance.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import android.util.Log
import com.android.volley.Response
import com.google.common.collect.Maps
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.app.data.models.NewsAndOffersCount
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class EventsCountWebservice(context: Context) {
    private val bratanorUrl by lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader by lazy { BratanorDataLoader.getInstance(context.applicationContext) }
    private val appPreferences by lazy { AppPreferences(context) }
    private val queryParams: MutableMap<String, String>
    private val crashlytics: FirebaseCrashlytics

    init {
        crashlytics = FirebaseCrashlytics.getInstance()
        queryParams = Maps.newHashMap()
        val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        var mInitialDate: Date? = null
        // Built the same way as EventsWebservice's cacheKeyName, so both classes read and write
        // one preference entry per language code.
        val mInitialDateKey = bratanorUrl.languageCode + EventsWebservice.EVENTS_CHECKED_AT
        try {
            // This is the fallback for when no timestamp is stored; if parsing fails it stays null
            // and is passed as the default anyway.
            mInitialDate = iso8601Format.parse("2000-01-01T00:00:00+0300")
        } catch (e: ParseException) {
            Log.e("Error", "Date parse exception while parsing mInitialDate")
            e.printStackTrace()
            this.crashlytics.recordException(e)
        }

        val date = appPreferences.getDate(mInitialDateKey, mInitialDate)
        // Put the timestamp to the request.
        queryParams["date"] = iso8601Format.format(date)
    }

    /**
     * Reuses the query map filled in init, so every call on this instance sends the same date.
     */
    fun getEventsCountData(
        successListener: (newsCount: NewsAndOffersCount.NewsCount) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        val url = bratanorUrl.newsCount()
        BratanorDataLoader.Builder(
            dataLoader,
            url = url,
            queryParams = queryParams,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON
        )
            .response(
                NewsAndOffersCount.NewsCount::class.java,
                { successListener(it) }
            )
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }
}
