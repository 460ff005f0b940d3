/*
 * Screen where a tester picks the server environment. It starts by showing the currently effective
 * values as the Default environment, with the spinner disabled. It then requests a remote
 * environment list and hands the response to a MultiListener and failures to
 * LoginVerificationErrorCallback, both built with this activity. environments and
 * selectedEnvironment are public so that outside listeners, such as the spinner listener, can read
 * and change them.
 */
package com.bratanor.hyperinutils.testing

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import app.callbacks.MultiListener
import app.callbacks2.ButtonClickDispatcher
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.R
import ui.handlers.LoginVerificationErrorCallback

class TestingEnvironmentSetupActivity : Activity() {

    /**
     * name is the text the spinner shows and the value the item listener matches on.
     */
    data class Environment(val name: String, val url: String, val scid: String, val apiKey: String)

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Lazy so it reads preferences only when first accessed, after the activity has a context. It
     * keeps those values, so later saveEnvironment calls do not change it.
     */
    val defaultEnvironment by lazy {
        val baseUrl = BratanorTestingFramework.BASE_URL(applicationContext)
        Environment("Default", baseUrl, BratanorTestingFramework.SCID(applicationContext), BratanorTestingFramework.API_KEY(applicationContext))
    }

    val environments = ArrayList<Environment>()

    /**
     * Must be assigned before showSelectedEnvironment runs; onCreate assigns defaultEnvironment
     * first.
     */
    lateinit var selectedEnvironment: Environment

    fun showSelectedEnvironment() {
        findViewById<TextView>(R.id.base_url).text = selectedEnvironment.url
        findViewById<TextView>(R.id.scid).text = selectedEnvironment.scid
        findViewById<TextView>(R.id.api_key).text = selectedEnvironment.apiKey
    }

    /**
     * Hides the progress indicator, shows the message, redisplays the current selection and
     * enables Save so the tester can still keep that environment.
     */
    fun showError(message: String) {
        findViewById<ProgressBar>(R.id.progress_circular).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.error_message).text = message
        findViewById<TextView>(R.id.error_message).visibility = View.VISIBLE
        showSelectedEnvironment()
        findViewById<Button>(R.id.save).isEnabled = true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.testing_environment_setup)

        selectedEnvironment = defaultEnvironment
        findViewById<Spinner>(R.id.spinner).isEnabled = false
        findViewById<TextView>(R.id.density_bucket).text = getString(R.string.density_bucket)

        // The list comes from a remote CSV (the system property bratanor.environments_url points
        // at another one); results and failures go to the listener and error callback given here.
        BratanorDataLoader.getInstance(applicationContext).get(System.getProperty("bratanor.environments_url") ?: getString(R.string.testing_environments_url),
                Response.Listener<String>(MultiListener(this)::onResponse), LoginVerificationErrorCallback(this))

        findViewById<Button>(R.id.save).setOnClickListener(ButtonClickDispatcher(this))

    }

}
