/*
 * Wraps the list of events that Gson reads from the JSON "news" field.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class EventsDto(
    @SerializedName("news")
    val eventsDto: List<EventDto>
)
