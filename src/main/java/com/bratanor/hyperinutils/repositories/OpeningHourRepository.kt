/*
 * Holds one shared repository that fetches general opening hours and per-store exceptional opening
 * hours from the web service. It maps each response to entity models before handing it to the
 * caller. Errors go to the caller's Volley error listener without being changed.
 */
package com.bratanor.hyperinutils.repositories

import android.content.Context
import com.android.volley.Response
import com.bratanor.hyperinutils.data.OpeningHoursWebservice
import com.bratanor.hyperinutils.mappers.ExceptionalOpeningHourMapper
import com.bratanor.hyperinutils.mappers.OpeningHoursMapper
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity
import com.bratanor.hyperinutils.models.OpeningHoursEntity

class OpeningHourRepository private constructor(val applicationContext: Context) {

    private val openingHoursWebservice by lazy { OpeningHoursWebservice(applicationContext) }

    companion object {
        @Volatile private var instance: OpeningHourRepository? = null

        fun getInstance(context: Context) =
                instance ?: synchronized(this) {
                    OpeningHourRepository(context.applicationContext).also { instance = it }
                }
    }

    fun getOpeningHoursData(successListener: (OpeningHoursEntity) -> Unit, errorListener: Response.ErrorListener) {
        openingHoursWebservice.getOpeningHoursData({

            // A new OpeningHoursMapper is created for each response.
            successListener(OpeningHoursMapper().map(it))

        }, errorListener)
    }

    fun getStoreOpeningHoursData(storeId: Long, successListener: (List<ExceptionalOpeningHourEntity>) -> Unit, errorListener: Response.ErrorListener) {
        openingHoursWebservice.getStoreOpeningHoursData(storeId, {

            // A new ExceptionalOpeningHourMapper is built for each element, and an empty response
            // gives an empty list.
            successListener(it.map { ExceptionalOpeningHourMapper().map(it) })

        }, errorListener)
    }
}
