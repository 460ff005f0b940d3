package com.bratanor.hyperinutils.architecture

import androidx.lifecycle.Observer

/**
 * An [Observer] for [ArchitectureEvent]s, that simplifies the process of observing and handling once events.
 * Only sends the value if it was not already consumed.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<ArchitectureEvent<out T>> {

    /**
     * A null event is ignored, and an event whose content was already handled by another observer
     * is not delivered again.
     */
    override fun onChanged(event: ArchitectureEvent<out T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }

}
