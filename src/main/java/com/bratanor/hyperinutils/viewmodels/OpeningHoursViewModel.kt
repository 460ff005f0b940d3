package com.bratanor.hyperinutils.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks2.ErrorListenerDispatcher
import continuations.StoreOpeningHoursErrorCallback
import continuations.StoreOpeningHoursSuccessCallback
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity
import com.bratanor.hyperinutils.models.HighlightedStoreEntity
import com.bratanor.hyperinutils.models.OpeningHoursEntity
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursEntity
import com.bratanor.hyperinutils.repositories.OpeningHourRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

/**
 * Class to access and expose different opening hours data to the ui.
 *
 * Currently, 3 types are supported:
 *
 * 1. Shopping Center opening hours. Entities: [UnformattedOpeningHoursEntity] and [OpeningHoursEntity.shoppingCenterOpeningHourEntities].
 *
 * 2. Featured Store opening hours. Entities: [HighlightedStoreEntity] and [OpeningHoursEntity.highlightedStoresOpeningHourEntities].
 *
 * 3. Exceptional Opening Hours. Entities: [ExceptionalOpeningHourEntity] and [OpeningHoursEntity.exceptionalOpeningHourEntities].
 *
 * The repository data is fetched once on construction.
 */
class OpeningHoursViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set in the success callback, so it reads false until the repository responds.
     */
    var hasExceptionalOpeningHour = false

    /**
     * Controller's single point of contact with data layer.
     */
    private val repositoryLazy = lazy { OpeningHourRepository.getInstance(application.applicationContext) }

    /**
     * Shopping Center opening hours. @See [UnformattedOpeningHoursEntity]
     */
    val shoppingCenterOpeningHours = mutableListOf<UnformattedOpeningHoursEntity>()

    /**
     * Highlighted stores opening hours. @See [HighlightedStoreEntity]
     */
    val highlightedStores = mutableListOf<HighlightedStoreEntity>()

    /**
     * Exceptional opening hours. @See [ExceptionalOpeningHourEntity]
     */
    val exceptionalOpeningHours = mutableListOf<ExceptionalOpeningHourEntity>()

    /**
     * Signals the ui when data has been loaded.
     */
    private val dataLoadedLazy = lazy { MutableLiveData<Boolean>().apply { postValue(false) } }
    /**
     * Starts false via postValue, so the value arrives on the main thread later, not at
     * construction.
     */
    val isDataLoaded: MutableLiveData<Boolean> get() = dataLoadedLazy.value

    /**
     * Generic errors.
     */
    private val _genericError = MutableLiveData<ArchitectureEvent<Int>>()
    val genericError: MutableLiveData<ArchitectureEvent<Int>> get() = _genericError

    init {
        // Lists are filled inside the success callback; they stay empty if the request fails.
        repositoryLazy.value.getOpeningHoursData(
            successListener = { response ->
                response.shoppingCenterOpeningHourEntities.let { shoppingCenterOpeningHours.addAll(it) }
                response.highlightedStoresOpeningHourEntities.let { highlightedStores.addAll(it) }
                GlobalScope.launch {
                    // The per-store requests run one after another, so isDataLoaded turns true
                    // only after every highlighted store has been updated.
                    updateStoresOpeningHours()
                    // postValue is needed because this runs on a background coroutine thread.
                    isDataLoaded.postValue(true)
                }

                response.exceptionalOpeningHourEntities.let {
                    // This runs right after the coroutine is launched, so it does not wait for the
                    // store updates.
                    exceptionalOpeningHours.addAll(it)
                    hasExceptionalOpeningHour = exceptionalOpeningHours.isNotEmpty()
                }
            },
            errorListener = ErrorListenerDispatcher(this@OpeningHoursViewModel)
        )
    }

    private suspend fun updateStoresOpeningHours() = coroutineScope {
        highlightedStores.forEach {
            // A result that is not a list of opening hours, such as an error result, leaves the
            // store's exceptional opening hours unchanged.
            @Suppress("UNCHECKED_CAST")
            val storeExceptionalOpeningHours = storeOpeningHoursRequest(it.id) as? List<ExceptionalOpeningHourEntity>
            if (storeExceptionalOpeningHours != null) {
                it.storeExceptionalOpeningHourEntities = storeExceptionalOpeningHours
            }
        }
    }

    /**
     * Suspends until one of the two callbacks resumes the continuation; a callback that never
     * fires leaves the loop waiting.
     */
    private suspend fun storeOpeningHoursRequest(storeId: Long): Any = suspendCoroutine { continuation ->
        repositoryLazy.value.getStoreOpeningHoursData(storeId, StoreOpeningHoursSuccessCallback(continuation), StoreOpeningHoursErrorCallback(continuation))
    }
}
