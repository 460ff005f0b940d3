/*
 * Loads events and offers as soon as it is created and exposes them as LiveData. The events
 * LiveData from the repository becomes a source of the events mediator through ObserverDispatcher.
 * Offers arrive through a callback that sets offers. A failure from either repository posts an
 * ArchitectureEvent with the error message id to genericError, and isEventDataLoaded turns true
 * when the events success callback runs.
 */
package com.bratanor.lannorio.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks2.ObserverDispatcher
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.models.Offers
import com.bratanor.hyperinutils.repositories.EventsRepository
import com.bratanor.hyperinutils.repositories.OffersRepository

class CityconLatestViewModel(application: Application) : AndroidViewModel(application) {

    // Repositories
    private val eventsRepositoryLazy =
        lazy { EventsRepository.getInstance(application.applicationContext) }

    /**
     * The lazy wrappers are read in init, so both repositories are created when the view model is
     * constructed.
     */
    private val offersRepositoryLazy =
        lazy { OffersRepository.getInstance(application.applicationContext) }
    // LiveData's

    val events = MediatorLiveData<List<Event>>()
    val offers: MutableLiveData<Offers> by lazy { MutableLiveData<Offers>() }
    val isEventDataLoaded: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * It is mutable only inside the class, and observers get the read-only genericError.
     */
    private val genericErrorLiveData = MutableLiveData<ArchitectureEvent<Int>>()
    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = genericErrorLiveData

    init {
        // region events
        events.addSource(eventsRepositoryLazy.value.getAllEvents({
            // Assigning value is allowed only on the main thread, so this callback has to be
            // called there.
            isEventDataLoaded.value = true
        }, {
            genericErrorLiveData.value = ArchitectureEvent(it.errorMessagesId)
        }), ObserverDispatcher(this))
        // endregion

        offersRepositoryLazy.value.getOffersData({offers->
            this.offers.value = offers
        }, {
            // A new event object is made for each failure, so every error can be handled once on
            // its own.
            val architectureEvent = ArchitectureEvent(it.errorMessagesId)
            genericErrorLiveData.value = architectureEvent
        })
    }
}
