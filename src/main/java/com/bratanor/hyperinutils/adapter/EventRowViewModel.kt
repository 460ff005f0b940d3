/*
 * Flattens an event into serializable display fields for a list row: id, first image or an empty
 * string, title and plain-text intro.
 */
package com.bratanor.hyperinutils.adapter

import android.text.Html
import com.bratanor.hyperinutils.models.Event
import java.io.Serializable

class EventRowViewModel(val event: Event) : Serializable {

    val id: Long = event.id
    val image = if (event.images.isEmpty()) "" else event.images[0]
    val title: String = event.title
    val intro: String

    init {
        val introFromIntroField = event.introduction
        val introFromContentField = event.content.replace("(<(/)img>)|(<img.+?>)".toRegex(), "")
        // A non-empty intro field wins. Otherwise the content with img tags stripped is used if
        // its HTML-to-text form is non-empty; else the intro is empty.
        intro = when {
            introFromIntroField.isNotEmpty() -> Html.fromHtml(introFromIntroField).toString()
            Html.fromHtml(introFromContentField).isNotEmpty() -> Html.fromHtml(introFromContentField).toString()
            else -> ""
        }
    }
}
