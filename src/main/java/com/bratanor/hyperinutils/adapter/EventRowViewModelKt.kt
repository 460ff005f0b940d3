/*
 * Extension that wraps an event in its list row view model.
 */
@file:JvmName("EventRowViewModelKt")

package com.bratanor.hyperinutils.adapter

import com.bratanor.hyperinutils.models.Event

fun Event.toEventRowViewModel() : EventRowViewModel {
    return EventRowViewModel(this)
}
