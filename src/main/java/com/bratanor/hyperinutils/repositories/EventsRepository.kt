/*
 * Gives callers events as LiveData read from a local database and refreshes that database from a
 * web service. getAllEvents starts the network request and returns the database LiveData at once.
 * On success, the received events are mapped and saved in the background, and the caller's
 * listener is called. Failures are converted to a generic API error before they reach the error
 * callback.
 */
package com.bratanor.hyperinutils.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import com.bratanor.hyperinutils.data.EventsWebservice
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.db.EventsDatabase
import com.bratanor.hyperinutils.helpers.toGenericApiError
import com.bratanor.hyperinutils.mappers.EventMapper
import com.bratanor.hyperinutils.models.Event
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EventsRepository private constructor(
        val applicationContext: Context
){
    private val eventsWebservice by lazy { EventsWebservice(applicationContext) }
    private val eventsDao by lazy { EventsDatabase.getInstance(applicationContext).eventsDao() }

    companion object {

        @Volatile private var instance: EventsRepository? = null

        /**
         * Returns the stored instance, or builds one while holding the companion's lock. The
         * instance keeps only the application context.
         */
        fun getInstance(context: Context) =
                instance ?: synchronized(this) {
                    EventsRepository(context.applicationContext).also { instance = it }
                }
    }

    // Stores the received events in the local database in the background
    private fun saveAllEvents(events: List<Event>) {
        // Runs in GlobalScope, so the write is not tied to any caller's lifecycle.
        GlobalScope.launch { eventsDao.saveAll(events) }
    }

    fun getAllEvents(
            successListener: () -> Unit,
            errorHandling: (ApiErrorEntity) -> Unit
    ): LiveData<List<Event>> {
        eventsWebservice.getEventsData({
            // A null response or a missing event list saves an empty list. One EventMapper
            // instance maps every DTO.
            saveAllEvents(it?.eventsDto.orEmpty().map(EventMapper()::map))
            // Called once the save has been launched, possibly before it finishes.
            successListener()
        }, {
            errorHandling(it.toGenericApiError())
        })
        // Returned right away, before the request completes.
        return eventsDao.getAllEvents()
    }

    fun getEvent(
            eventId: Long
    ): LiveData<Event> = eventsDao.getEvent(eventId)

}
