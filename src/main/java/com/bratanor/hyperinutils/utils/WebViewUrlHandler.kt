/*
 * Decides how a WebView should treat a URL. handleUrlLoading sends PDF-looking web links through
 * the Google Docs viewer and leaves other web links to the WebView. Every other scheme becomes an
 * Android Intent via createIntentForUrl, and when no activity resolves it, createMarketIntent
 * builds a store lookup for the intent's package. Both exception types only signal between these
 * helpers and are caught in handleUrlLoading, so callers see just its Boolean.
 */
package com.bratanor.hyperinutils.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import java.net.URLEncoder

object WebViewUrlHandler {
    /**
     * URLs with any of these prefixes are consumed without loading anything.
     */
    private val googleViewerHosts = listOf("https://docs.google.com/viewerng/viewer")
    class IntentParseException : Exception()

    class NotPdfException : Exception()

    @Throws(IntentParseException::class)
    fun createIntentForUrl(url: String): Intent {
        return when {
            url.startsWith("tel:") -> Intent(Intent.ACTION_DIAL, Uri.parse(url))
            url.startsWith("sms:") -> Intent(Intent.ACTION_SENDTO, Uri.parse(url))
            url.startsWith("intent:") ->
                try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing the component and selector makes the parsed intent resolve only
                        // by its action, data and categories, not by a target named inside the
                        // URL.
                        component = null
                        selector = null
                    }
                } catch (e: URISyntaxException) {
                    throw IntentParseException()
                }
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
    }

    @Throws(NotPdfException::class)
    fun toGoogleDocsViewerUrl(url: String): String {
        // PDF is displayed with
        // https://docs.google.com/gview?embedded=true&url=$url
        val googleDocsUrl = "https://docs.google.com/gview?embedded=true&url="
        // Example: a link ending in "report.pdf" is wrapped, but "report.pdf?x=1" neither ends in
        // .pdf nor contains ".pdf/", so it throws. A URL already wrapped also throws, so wrapping
        // never nests.
        if (!url.endsWith(".pdf") && !url.contains(".pdf/") ||
            url.startsWith(googleDocsUrl)) {
            throw NotPdfException()
        }
        return try {
            // Encoding keeps the inner URL's ? and & from merging into the viewer's own query
            // string.
            googleDocsUrl + URLEncoder.encode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            googleDocsUrl + url
        }
    }

    @Throws(IntentParseException::class)
    fun createMarketIntent(intent: Intent): Intent {
        // Intents without a package throw here, and handleUrlLoading swallows that, so nothing
        // opens.
        val packageId = intent.getPackage() ?: throw IntentParseException()
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId"))
        marketIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        marketIntent.setPackage("com.android.vending")
        return marketIntent
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun canResolveIntent(
        context: Context,
        intent: Intent,
    ): Boolean {
        // MATCH_DEFAULT_ONLY fits startActivity, which only reaches activities that accept the
        // default category.
        val resolveInfos = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfos.isNotEmpty()
    }

    fun handleUrlLoading(
        view: WebView,
        url: String,
    ): Boolean {
        val context = view.context
        if (URLUtil.isNetworkUrl(url)) {
            // Google viewer URLs are consumed; PDF links are reloaded through the Google Docs
            // viewer, other web URLs are left to the WebView.
            if (googleViewerHosts.any { h -> url.startsWith(h) }) {
                return true
            } else {
                try {
                    view.loadUrl(toGoogleDocsViewerUrl(url))
                    return true
                } catch (ignore: NotPdfException) {
                    return false
                }
            }
        }
        // tel: (telephone), mailto:(email), sms: (sms), market: or intent:
        try {
            val intent = createIntentForUrl(url)
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent)
            } else { // not installed
                val marketIntent = createMarketIntent(intent)
                if (canResolveIntent(context, marketIntent)) {
                    context.startActivity(marketIntent)
                }
            }
        } catch (ignored: IntentParseException) {
        }
        // Non-network URLs are always reported as handled, even when parsing failed or nothing
        // could open them, so the WebView never loads them itself.
        return true
    }

    fun loadUrl(view: WebView, url: String) {
        if (!handleUrlLoading(view, url)) {
            view.loadUrl(url)
        }
    }
}
