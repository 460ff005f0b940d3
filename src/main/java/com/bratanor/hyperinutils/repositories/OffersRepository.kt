/*
 * Holds one shared repository that passes offer requests to the offers web service. Successful
 * Offers go straight to the caller, and failures become a generic ApiErrorEntity before the error
 * callback runs.
 */
package com.bratanor.hyperinutils.repositories

import android.content.Context
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.OffersWebservice
import com.bratanor.hyperinutils.helpers.toGenericApiError
import com.bratanor.hyperinutils.models.Offers

class OffersRepository private constructor(val applicationContext: Context){

    private val offersWebservice by lazy { OffersWebservice(applicationContext) }

    companion object {
        @Volatile private var instance: OffersRepository? = null

        /**
         * Only the application context is stored, so an Activity passed in is not retained.
         */
        fun getInstance(context: Context) =
                instance ?: synchronized(this) {
                    OffersRepository(context.applicationContext).also { instance = it }
                }
    }

    fun getOffersData(successListener: (Offers) -> Unit, errorHandling: (ApiErrorEntity) -> Unit) {
        offersWebservice.getOffersData(successListener, {
            errorHandling(it.toGenericApiError())
        })
    }
}
