/*
 * Converts an event transfer object into an Event by cleaning the body text and parsing the
 * publish date. The heading, images and introduction become empty values when they are null.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.models.EventDto
import java.text.SimpleDateFormat
import java.util.Locale

class EventMapper : Mapper<EventDto, Event> {

    override fun map(model: EventDto): Event {
        val id = model.id
        // Trims control characters and spaces at both ends, removes non-breaking spaces and
        // collapses two or more line breaks into one, so "Hi\n\n\nthere" becomes "Hi\nthere".
        val cleaned = model.content.trim { it <= ' ' }
            .replace("\u00A0".toRegex(), "")
            .replace("\n\n+".toRegex(), "\n")
        // Drop a single leading line break left after collapsing blank lines
        val text = if (cleaned.startsWith("\n")) cleaned.replaceFirst("\n".toRegex(), "") else cleaned
        // Makes a new formatter on each call, since SimpleDateFormat is not thread-safe; parse
        // throws ParseException when the text does not start with this pattern.
        val publishDate = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).parse(model.publishDate)!!
        val title = model.title
        val priority = model.priority
        val additionalHeading = model.additionalHeading.orEmpty()
        val images = model.images.orEmpty()
        val introduction = model.introduction.orEmpty()

        return Event(
            id, text, publishDate, title, priority, additionalHeading,
            images, introduction
        )
    }
}
