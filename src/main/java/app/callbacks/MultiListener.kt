package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.arch.core.util.Function

import com.android.volley.Response
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.j_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.testing.EnvironmentSelectedListener
import com.bratanor.hyperinutils.testing.TestingEnvironmentSetupActivity
import com.bratanor.hyperinutils.testing.TestingEnvironmentSetupActivity.Environment
import com.bratanor.user.model.User

import org.apache.commons.lang3.function.FailableBiPredicate
import org.apache.commons.lang3.function.c_2
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

// kind records which constructor was used and so which callback target is wrapped
class MultiListener private constructor(val kind: Int, val target: Any):SQLiteEventStore.d_2<Any?>, Deferred.DeferredHandler<Any?>, OnCompleteListener<Void?>, Continuation<FirebaseRemoteConfigInfo?, Any?>, Function<User?, String?>, Response.Listener<Any?>,
    FailableBiPredicate<Any?, Any?, Throwable> {

    /**
     * The kind numbers do not follow declaration order; onResponse depends on 5 meaning
     * ConfirmNumberViewModel.
     */
    constructor(database: SQLiteDatabase) : this(0, database)

    constructor(task: Task<*>) : this(3, task)

    constructor(proxy: CrashlyticsNativeComponentDeferredProxy) : this(1, proxy)

    constructor(listener: j_2.a_2) : this(2, listener)

    constructor(viewModel: CityconProfilePermissionsViewModel) : this(4, viewModel)

    constructor(viewModel: ConfirmNumberViewModel) : this(5, viewModel)

    constructor(activity: TestingEnvironmentSetupActivity) : this(6, activity)

    constructor(predicate: FailableBiPredicate<*, *, *>) : this(7, predicate)

    /**
     * This only opens a transaction; the caller must mark it successful and end it on the same
     * thread.
     */
    override fun a(): Any? {
        (target as SQLiteDatabase).beginTransaction()
        return null
    }

    override fun onResponse(response: Any?) {
        // Only kinds 5 and 6 are meant to reach onResponse; any kind other than 5 is cast to the
        // setup activity.
        if(kind==5){
            (target as ConfirmNumberViewModel).phoneCheckPassed.value = ArchitectureEvent(true)

        }else{
            val env = (target as TestingEnvironmentSetupActivity)
            env.findViewById<ProgressBar>(R.id.progress_circular).visibility = View.INVISIBLE
            env.findViewById<Button>(R.id.save).isEnabled = true
            env.showSelectedEnvironment()
            // The default environment is always put back first, so the spinner still has one entry
            // even when parsing fails.
            env.environments.clear()
            env.environments.add(env.defaultEnvironment.value as Environment)
            try {
                // one environment per line, fields separated by commas
                env.environments.addAll((response as String).split("\n").map { line ->
                    val keys = line.split(",")
                    Environment(keys[0], keys[1], keys[2], keys[3])
                })
            } catch (e: Exception) {
                env.showError("Error parsing environments")
            }
            // The adapter is built after the try, so the spinner shows whatever environments were
            // parsed even when an error was shown.
            val dataAdapter = ArrayAdapter(env, R.layout.testing_environment_spinner_item, env.environments.map { it.name })
            dataAdapter.setDropDownViewResource(R.layout.testing_environment_spinner_dropdown_item)
            env.findViewById<Spinner>(R.id.spinner).adapter = dataAdapter
            env.findViewById<Spinner>(R.id.spinner).onItemSelectedListener = EnvironmentSelectedListener(env)
            env.findViewById<Spinner>(R.id.spinner).isEnabled = true

        }

    }

    override fun onComplete(task: Task<Void?>) {
        (target as j_2.a_2).a()
    }

    override fun then(task: Task<FirebaseRemoteConfigInfo?>): Any? {
        // This returns the result of the stored task, not of the task passed in, so the stored
        // task must be complete or getResult throws.
        return (target as Task<*>).result as FirebaseRemoteConfigInfo?
    }

    override fun handle(provider: Provider<Any?>?) {
        CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    override fun apply(user: User?): String? {
        val viewModel = target as CityconProfilePermissionsViewModel
        // A missing user or a date not in yyyy-MM-dd form yields an empty string; the email date
        // is read here, not the SMS date.
        return try {
            LocalDate.parse(user?.emailSendingAcceptedDate,
                DateTimeFormat.forPattern("yyyy-MM-dd")).toString(viewModel.dateFormat)
        }catch (e:Exception){
            ""
        }
    }

    override fun and(predicate: FailableBiPredicate<Any?, Any?, Throwable>?): FailableBiPredicate<Any?, Any?, Throwable> {
        return c_2.a(this, predicate)
    }

    override fun negate_2(): FailableBiPredicate<Any?, Any?, Throwable> {
        return c_2.b(this)
    }

    override fun or(predicate: FailableBiPredicate<Any?, Any?, Throwable>?): FailableBiPredicate<Any?, Any?, Throwable> {
        return c_2.c(this, predicate)
    }

    override fun test(first: Any?, second: Any?): Boolean {
        return c_2.g(target as FailableBiPredicate<Any?, Any?, Throwable>, first, second)
    }
}
