/*
 * Exposes one event, found by its id, as LiveData. The mediator takes the repository's LiveData
 * for that id as its only source, and a ViewModelObserver bound to this view model handles each
 * update.
 */
package com.bratanor.hyperinutils.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import app.membership.listeners.ViewModelObserver
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.repositories.EventsRepository

/**
 * Class to access and expose event data to the ui.
 */
class EventDetailViewModel(application: Application, eventId: Long) : AndroidViewModel(application) {

    /**
     * The repository is first fetched when the event property is initialised at construction.
     */
    private val repositoryLazy = lazy { EventsRepository.getInstance(application.applicationContext) }

    /**
     * Observable event representation.
     */
    val event = MediatorLiveData<Event>().apply {
        addSource(repositoryLazy.value.getEvent(eventId), ViewModelObserver(this@EventDetailViewModel))
    }
}
