/*
 * Shows one event's details. initialize reads the event id from the launching intent and builds an
 * EventDetailViewModel for it. onCreate then observes that view model's event with a
 * FragmentDataObserver. mProgressBar and mDateFormat are public so that EventDetailsImageCallback
 * can hide the progress bar once the hero image loads or fails. buildHtmlDocument wraps body
 * markup in a styled HTML page.
 */
package com.bratanor.hyperinutils.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callbacks2.FragmentDataObserver
import com.bratanor.bratanor_network.api.ImageLoaderProvider
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.viewmodels.EventDetailViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * the activity for displaying details about an event.
 */
class EventDetailsView : DefaultBratanorActivity() {

    companion object {
        const val EVENT_KEY = "event"
    }

    private lateinit var viewModel: EventDetailViewModel
    lateinit var mDateFormat: DateFormat
    lateinit var mProgressBar: View
    private var eventId: Long? = null
    var event: Event? = null

    override fun initSetContentView() {
        setContentView(R.layout.event_details_view)
    }

    override fun initialize() {
        super.initialize()
        // A missing extra yields -1 rather than null, so once this line has run, the eventId!! in
        // the factory below does not fail.
        eventId = intent.getLongExtra(EVENT_KEY, -1)
        ImageLoaderProvider.get(this)
        // The factory runs only when the provider holds no EventDetailViewModel for this activity
        // yet. Otherwise the existing one, with the event id it was built with, is returned.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return EventDetailViewModel(application, eventId!!) as T
            }
        }).get(EventDetailViewModel::class.java)
    }

    fun buildHtmlDocument(
        @ColorRes textColorRes: Int, @ColorRes linkColorRes: Int,
        @StringRes fontRes: Int, bodyContent: String, fontSize: String): String {
        // Each color is masked to its low 24 bits and printed as six uppercase hex digits, so an
        // ARGB value of 0xFF336699 becomes 336699 with its alpha dropped. fontSize and bodyContent
        // are inserted as given.
        return ("<html><head>" +
            "<meta name=\"viewport\" content=\"width=device-width\">" +
            "<style>p{max-width: 100%; word-wrap: break-word;}</style>" +
            "<style>img{max-width: 100%; width:auto; height: auto;}</style>" +
            "<style type=\"text/css\">@font-face { font-family: MyFont;src: url(\""
            + getString(fontRes) + "\");}"
            + "body {"
            + "margin: 0;"
            + "padding: 0;"
            + "color: " + String.format("%06X", 0xFFFFFF and getColor(textColorRes)) + ";"
            + "font-family: MyFont;"
            + "font-size: " + fontSize + ";"
            + "}" + "a {" + "color: "
            + String.format("%06X", 0xFFFFFF and getColor(linkColorRes)) + "}" + "</style></head>"
            + "<body>" + bodyContent + "</body></html>")
    }

    override fun loadViews() {
        super.loadViews()
        mProgressBar = findViewById<View>(R.id.progressBar)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so initialize must have set it before this line or the read
        // throws.
        viewModel.event.observe(this, FragmentDataObserver(this))
        // Day and month are printed without padding, and the time uses the 24-hour clock.
        mDateFormat = SimpleDateFormat("d.M.yyyy, HH:mm", Locale.getDefault())
        initOverlayToolbar()
    }
}
