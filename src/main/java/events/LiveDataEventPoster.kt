package events

import androidx.lifecycle.MutableLiveData
import com.bratanor.hyperinutils.architecture.ArchitectureEvent

/**
 * Posts a value as a one-shot event, so each observer handles it once.
 */
object LiveDataEventPoster {
    fun <T> post(value: T, liveData: MutableLiveData<ArchitectureEvent<T>>) {
        // Uses setValue, which must run on the main thread.
        liveData.value = ArchitectureEvent(value)
    }
}
