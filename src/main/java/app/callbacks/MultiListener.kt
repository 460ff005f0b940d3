/*
 * Routes callbacks for three different targets; the constructor picks the target and records it in
 * kind. As a Function, it renders a User's email-consent date in a
 * CityconProfilePermissionsViewModel's dateFormat. As a Volley response listener, it either
 * signals a passed phone check to a ConfirmNumberViewModel or loads environment definitions into a
 * TestingEnvironmentSetupActivity's spinner. Each entry point casts target to the type it expects,
 * so a call that doesn't match the constructor's target type fails at that cast.
 */
package app.callbacks

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.arch.core.util.Function

import com.android.volley.Response
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.testing.TestingEnvironmentSetupActivityOnItemSelectedListener
import com.bratanor.hyperinutils.testing.TestingEnvironmentSetupActivity
import com.bratanor.hyperinutils.testing.TestingEnvironmentSetupActivity.Environment
import com.bratanor.user.model.User

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

// kind records which constructor was used and so which callback target is wrapped
class MultiListener private constructor(val kind: Int, val target: Any) : Function<User?, String?>, Response.Listener<Any?> {

    constructor(viewModel: CityconProfilePermissionsViewModel) : this(4, viewModel)

    constructor(viewModel: ConfirmNumberViewModel) : this(5, viewModel)

    constructor(activity: TestingEnvironmentSetupActivity) : this(6, activity)

    override fun onResponse(response: Any?) {
        // kind 5 wraps a ConfirmNumberViewModel, and every other kind takes the activity branch
        // below.
        if(kind==5){
            (target as ConfirmNumberViewModel)._phoneCheckPassed.value = ArchitectureEvent(true)

        }else{
            val env = (target as TestingEnvironmentSetupActivity)
            env.findViewById<ProgressBar>(R.id.progress_circular).visibility = View.INVISIBLE
            env.findViewById<Button>(R.id.save).isEnabled = true
            env.showSelectedEnvironment()
            // The list is rebuilt from scratch on every response, with the default environment
            // first so it stays the spinner's first entry.
            env.environments.clear()
            env.environments.add(env.defaultEnvironment)
            try {
                // one environment per line, fields separated by commas
                env.environments.addAll((response as String).split("\n").map { line ->
                    val keys = line.split(",")
                    // Each line needs at least four comma-separated fields, and extra fields are
                    // ignored. Because map builds the whole list before addAll runs, one short
                    // line throws away every parsed entry.
                    Environment(keys[0], keys[1], keys[2], keys[3])
                })
            } catch (e: Exception) {
                // After a parse failure the spinner is still filled, holding only the default
                // environment.
                env.showError("Error parsing environments")
            }
            // The adapter is built after parsing so it shows the names of the final list in the
            // same order.
            val dataAdapter = ArrayAdapter(env, R.layout.testing_environment_spinner_item, env.environments.map { it.name })
            dataAdapter.setDropDownViewResource(R.layout.testing_environment_spinner_dropdown_item)
            env.findViewById<Spinner>(R.id.spinner).adapter = dataAdapter
            env.findViewById<Spinner>(R.id.spinner)!!.onItemSelectedListener = TestingEnvironmentSetupActivityOnItemSelectedListener(env)
            env.findViewById<Spinner>(R.id.spinner).isEnabled = true

        }

    }

    override fun apply(user: User?): String? {
        val viewModel = target as CityconProfilePermissionsViewModel
        return try {
            LocalDate.parse(user?.emailSendingAcceptedDate,
                DateTimeFormat.forPattern("yyyy-MM-dd")).toString(viewModel.dateFormat)
        }catch (e:Exception){
            ""
        }
    }
}
