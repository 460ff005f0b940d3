/*
 * Asks the server for an offers count relative to the day offers were last checked. The init block
 * reads a per-language date from AppPreferences, with 2000-01-01 handed in as the fallback, and
 * turns it into a single "date" query parameter. Each later getOffersCountData call on the same
 * instance sends that same map, so a date stored after construction only reaches a new instance.
 * The parsed OffersCount goes to the success lambda and request errors are passed to the Volley
 * ErrorListener.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import android.util.Log
import com.android.volley.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.app.data.models.NewsAndOffersCount
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class OffersCountWebservice(context: Context) {
    private val bratanorUrl: Lazy<DefaultBratanorURL> = lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader: Lazy<BratanorDataLoader> = lazy { BratanorDataLoader.getInstance(context.applicationContext) }
    private val appPreferences: Lazy<AppPreferences> = lazy { AppPreferences.getInstance(context) }
    private val queryParams: MutableMap<String, String>
    private val crashlytics = FirebaseCrashlytics.getInstance()

    init {
        // One pattern both parses the fallback and formats the stored date, so the query value is
        // a plain day such as 2000-01-01 with no time part.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        // The language code prefix gives each language its own last-checked date; a code "en"
        // gives the key "enoffersCheckedAt".
        val offersCheckedAtKey = "${bratanorUrl.value.languageCode}offersCheckedAt"
        var mInitialDate: Date? = null
        try {
            mInitialDate = formatter.parse("2000-01-01")
        } catch (e: ParseException) {
            Log.e("Error", "Date parse exception while parsing mInitialDate")
            e.printStackTrace()

            crashlytics.recordException(e)
        }

        // mInitialDate is passed as the fallback value for the stored date under
        // offersCheckedAtKey.
        val lastOffersFetched = appPreferences.value.getDate(offersCheckedAtKey,
                mInitialDate)

        val requests = com.google.common.collect.Maps.newHashMap<String, String>()
        requests["date"] = formatter.format(lastOffersFetched)
        queryParams = requests
    }

    /**
     * Sends a network request to fetch offers count data and returns them as a [NewsAndOffersCount.OffersCount] object to the [successListener]
     * or reports a failure to the [errorListener].
     *
     * @param successListener the success listener to handle the response
     * @param errorListener the error listener to handle the error response
     */
    fun getOffersCountData(successListener: (NewsAndOffersCount.OffersCount) -> Unit, errorListener: Response.ErrorListener) {
        // queryParams was fixed in init, so every call on this instance sends the same date.
        BratanorDataLoader.Builder(dataLoader.value, url = bratanorUrl.value.offersCount(), queryParams = queryParams,
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .response(NewsAndOffersCount.OffersCount::class.java) { successListener(it) }
            .errorListener { errorListener.onErrorResponse(it) }
            .request()
    }
}
