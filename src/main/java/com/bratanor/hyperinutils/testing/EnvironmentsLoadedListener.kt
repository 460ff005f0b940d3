package com.bratanor.hyperinutils.testing

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import com.android.volley.Response
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.testing.TestingEnvironmentSetupActivity.Environment

/**
 * Fills the environment picker from the environments CSV: one "name,url,scid,apiKey" line each,
 * after the default environment.
 */
class EnvironmentsLoadedListener(private val env: TestingEnvironmentSetupActivity) : Response.Listener<String> {

    override fun onResponse(response: String) {
        env.findViewById<ProgressBar>(R.id.progress_circular)!!.visibility = View.INVISIBLE
        env.findViewById<Button>(R.id.save)!!.isEnabled = true
        env.showSelectedEnvironment()
        env.environments.clear()
        env.environments.add(env.defaultEnvironment)
        try {
            env.environments.addAll(response.split("\n").filter { it.isNotBlank() }.map { line ->
                val keys = line.split(",")
                Environment(keys[0], keys[1], keys[2], keys[3])
            })
        } catch (e: Exception) {
            env.showError("Error parsing environments")
        }
        val dataAdapter = ArrayAdapter(env, R.layout.testing_environment_spinner_item, env.environments.map { it.name })
        dataAdapter.setDropDownViewResource(R.layout.testing_environment_spinner_dropdown_item)
        val spinner = env.findViewById<Spinner>(R.id.spinner)!!
        spinner.adapter = dataAdapter
        spinner.onItemSelectedListener = TestingEnvironmentSetupActivityOnItemSelectedListener(env)
        spinner.isEnabled = true
    }
}
