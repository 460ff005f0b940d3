/*
 * Turns an HTML string into a styled Spanned. When changeTags is set, the text is first trimmed,
 * stripped of non-breaking spaces, reduced to single newlines and rewritten through
 * BratanorHtmlHelper. Html.fromHtml then parses it with the optional image getter and tag handler.
 * Finally, foreground or background color spans can be removed, which requires the parsed result
 * to be Spannable.
 */
package com.bratanor.hyperinutils.helpers

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

@JvmOverloads
fun getHtml(
    text: String,
    getter: Html.ImageGetter? = null,
    handler: Html.TagHandler? = BratanorHtmlTagHandler(),
    removeForegroundColor: Boolean = false,
    removeBackgroundColor: Boolean = false,
    mode: Int = -1,
    changeTags: Boolean = true
): Spanned {
    // With changeTags false the text reaches Html.fromHtml exactly as given, not even trimmed.
    var trimStringNbsp = text
    if (changeTags) {
        // The regex escape \xA0 matches the non-breaking space, which is deleted. Runs of two or
        // more newlines collapse to one, so "a\n\n\nb" becomes "a\nb".
        trimStringNbsp = text.trim()
            .replace("\\xA0".toRegex(), "")
            .replace("\n\n+".toRegex(), "\n")
            .removePrefix("\n")

        // Html.fromHtml passes tags it does not recognise to the TagHandler, so the list tags are
        // renamed before parsing.
        trimStringNbsp = BratanorHtmlHelper.changeTagToCustomTag(trimStringNbsp, "ul", "custom_ul")
        trimStringNbsp = BratanorHtmlHelper.changeTagToCustomTag(trimStringNbsp, "ol", "custom_ol")
        trimStringNbsp = BratanorHtmlHelper.changeTagToCustomTag(trimStringNbsp, "li", "custom_li")
        trimStringNbsp = BratanorHtmlHelper.changeStyleTextAlignLeftForStart(trimStringNbsp)
        trimStringNbsp = BratanorHtmlHelper.changeStyleTextAlignRightForEnd(trimStringNbsp)
        trimStringNbsp = BratanorHtmlHelper.changeStyleElementToTag(trimStringNbsp, "text-decoration: underline;", "u")
    }

    // The cast to Spannable is what allows removeSpan to be called below.
    val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(
            trimStringNbsp,
            // -1 selects the compact mode
            if (mode == -1) Html.FROM_HTML_MODE_COMPACT else mode,
            getter,
            handler
        ) as Spannable
    } else {
        // Below API 24 this overload has no flags parameter, so mode has no effect.
        @Suppress("DEPRECATION")
        Html.fromHtml(
            trimStringNbsp,
            getter,
            handler
        ) as Spannable
    }

    // getSpans over the full length collects every foreground color span, so no HTML color
    // survives and the view's own text color shows.
    if (removeForegroundColor) {
        val styleSpans = spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java)
        for (span in styleSpans) spanned.removeSpan(span)
    }

    if (removeBackgroundColor) {
        val styleSpans = spanned.getSpans(0, spanned.length, BackgroundColorSpan::class.java)
        for (span in styleSpans) spanned.removeSpan(span)
    }

    return spanned
}
