/*
 * Sets up a WebView with JavaScript, DOM storage and pinch zoom without on-screen controls. It
 * then installs a WebViewClient and a WebChromeClient that pass navigation, load, error and
 * progress events to an optional WebViewClientHandler. Both overloads of link navigation go to
 * WebViewUrlHandler. The client keeps a per-URL map so that each started page reports its finish
 * once, and history updates report whether the view can go back and forward. Calling setupWebView
 * replaces any clients already set on the view.
 */
package com.bratanor.hyperinutils.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build.VERSION_CODES
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

object WebViewClientFactory {
    /**
     * Every callback has an empty default, so callers override only the events they need.
     */
    interface WebViewClientHandler {
        fun pageLoadFinished(view: WebView) {}

        fun pageLoadStarted(view: WebView) {}

        fun onError(view: WebView, errorCode: Int) {}

        fun onProgressChanged(newProgress: Int) {}

        fun onForwardChanged(view: WebView, canGoForward: Boolean) {}

        fun onBackChanged(view: WebView, canGoBack: Boolean) {}
    }

    @SuppressLint("SetJavaScriptEnabled")
    @JvmOverloads
    @JvmStatic
    fun setupWebView(webView: WebView, handler: WebViewClientHandler? = null) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.domStorageEnabled = true

        webView.webViewClient = object : WebViewClient() {
            // Keyed by URL: the value is true after onPageStarted and false once the finish has
            // been reported. A URL is absent if its page never reported a start.
            private val pageLoadStates = mutableMapOf<String, Boolean>()

            override fun doUpdateVisitedHistory(
                view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Both flags are recomputed after every history change, so listeners get both
                // values even when only one of them changed.
                view?.also {
                    handler?.onBackChanged(it, it.canGoBack())
                    handler?.onForwardChanged(it, it.canGoForward())
                }
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(view: WebView?,
                                            sslErrorHandler: SslErrorHandler?,
                                            error: SslError?) {
                super.onReceivedSslError(view, sslErrorHandler, error)
            }

            @RequiresApi(VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?,
                                                  request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()

                // The result goes back to WebView, where true means WebView does not load the URL
                // itself; true is also returned when no view is given.
                return if (view != null) {
                    WebViewUrlHandler.handleUrlLoading(view, url)
                } else {
                    true
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (view != null && url != null) {
                    WebViewUrlHandler.handleUrlLoading(view, url)
                } else {
                    true
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                url?.also { pageLoadStates[it] = true }
                view?.also { handler?.pageLoadStarted(it) }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                url?.also {
                    // Example: a start followed by two finishes for one URL sends one
                    // notification. A finish with no recorded start for a URL ending in .pdf
                    // triggers loadUrl for that URL. Any other unrecorded URL is ignored.
                    val loadIncompleted = pageLoadStates[it]
                    when {
                        (loadIncompleted == null) && it.endsWith(".pdf", ignoreCase = true) ->
                            view?.loadUrl(it)
                        (loadIncompleted == true) -> {
                            pageLoadStates[it] = false
                            view?.also { handler?.pageLoadFinished(it) }
                        }
                    }
                }

            }

            override fun onReceivedError(view: WebView?,
                                         errorCode: Int,
                                         description: String?,
                                         failingUrl: String?) {
                // Only the error code is passed on; description and failingUrl are dropped.
                view?.also { handler?.onError(it, errorCode) }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                handler?.onProgressChanged(newProgress)
            }
        }
    }
}
