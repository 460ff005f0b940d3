/*
 * Exposes the full event list, a loaded flag and one-shot error events to the UI. At construction,
 * the repository's LiveData for all events is added as the list's source. The success callback
 * sets the flag to true, and the error callback wraps the error's message id in an
 * ArchitectureEvent.
 */
package com.bratanor.hyperinutils.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks2.ViewModelObserver
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.repositories.EventsRepository

/**
 * Class to access and expose events data to the ui.
 */
class EventsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Controller's single point of contact with data layer.
     */
    private val repositoryLazy = lazy { EventsRepository.getInstance(application.applicationContext) }

    /**
     * Observable events data.
     */
    val events = MediatorLiveData<List<Event>>()

    /**
     * The flag starts false and only turns true through the success callback.
     */
    private val dataLoadedFlag = lazy { MutableLiveData<Boolean>().apply { value = false } }
    /**
     * This is exposed as mutable, so callers outside the class can also set it.
     */
    val isDataLoaded : MutableLiveData<Boolean>get() = dataLoadedFlag.value

    private val _genericError = MutableLiveData<ArchitectureEvent<Int>>()
    val genericError: LiveData<ArchitectureEvent<Int>> get() = _genericError

    /**
     * This block runs after the properties above it are set, so events and _genericError exist
     * before any callback fires. Both callbacks use setValue, so they must be called on the main
     * thread.
     */
    init {
        events.addSource(
            repositoryLazy.value.getAllEvents(successListener = { isDataLoaded.value = true }, errorHandling = { _genericError.value = ArchitectureEvent(it.errorMessagesId) }),
            ViewModelObserver(this@EventsViewModel)
        )
    }
}
