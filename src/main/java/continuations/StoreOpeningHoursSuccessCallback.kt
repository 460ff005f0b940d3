package continuations

import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting store opening-hours request with the store's exceptional opening hours.
 */
class StoreOpeningHoursSuccessCallback(private val continuation: Continuation<Any>) :
    (List<ExceptionalOpeningHourEntity>) -> Unit {

    override fun invoke(openingHours: List<ExceptionalOpeningHourEntity>) {
        // The continuation takes Any, so this list and an error share one resume path and are told
        // apart by type.
        continuation.resume(openingHours)
    }
}
