/*
 * Serves several unrelated callback interfaces from one class. Each secondary constructor stores a
 * fixed tag from 0 to 7 in assignMerchantTo and keeps its argument in target. Each override casts
 * target back to the type its constructor took. apply and then(Task) serve more than one tag and
 * branch on assignMerchantTo. Every other override assumes the one constructor whose type it casts
 * to, so calling it on an instance built any other way fails with ClassCastException at the cast.
 */
package app.dispatch

import android.database.Cursor
import android.util.Log
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import com.android.volley.Response
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.AbtException
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.messaging.g_2
import com.google.firebase.messaging.h_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.bratanor.user.model.UserDto
import org.apache.commons.lang3.function.FailableIntPredicate
import org.apache.commons.lang3.function.j_2
import org.json.JSONException
import java.util.Locale
import java.util.concurrent.ScheduledFuture

/**
 * One callback object that serves many small callbacks; the constructor used picks
 * the action and the captured value it works on.
 */
class ResultCallbackAdapter private constructor(val assignMerchantTo: Int, val target: Any?) : Function<Any?, Any?>, SQLiteEventStore.b_2<Any?, Any?>, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Void>, OnCompleteListener<Any?>, Response.Listener<Any?>, FailableIntPredicate<Throwable> {
    /**
     * Tag 0 sets the captured locale on the given database. Every other tag, including tags meant
     * for other interfaces, takes the cursor path.
     */
    override fun apply(input: Any?): Any? {
        when (assignMerchantTo) {
            0 -> {
                (input as SupportSQLiteDatabase).setLocale(target as Locale)
                return null
            }
            else -> {
                val cursor1 = (input as Cursor)
                val task = (target as SQLiteEventStore)
                // Each row gives one call: column 0 is read as an int and widened to long, and
                // column 1 is read as a string, both recorded with reason MESSAGE_TOO_OLD. An
                // empty cursor records nothing.
                while (cursor1.moveToNext()) {
                    task.recordLogEventDropped(
                        cursor1.getInt(0).toLong(),
                        LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor1.getString(1)
                    )
                }
                return null
            }
        }
    }

    constructor(b: Locale?) : this(0, b)
    constructor(b: SQLiteEventStore?) : this(1, b)
    /**
     * Runs on any completion, whether success, failure or cancellation. Passing false lets a
     * future that is already running finish rather than interrupting it.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Only the user field of the UserDto reaches the wrapped listener, never the DTO itself.
     */
    override fun onResponse(response: Any?) {
        (target as Response.Listener<Any?>).onResponse((response as UserDto).user)
    }

    override fun then(task: Task<Any?>): Any? {
        when (assignMerchantTo) {
            // Tag 2 defers to the coordinator. Any other tag is treated as the
            // FirebaseRemoteConfig case and must come from that constructor.
            2 -> return SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            else -> {
                val config = target as FirebaseRemoteConfig
                val activated: Boolean
                // On success, config.d is cleared first, and the result is true even if the result
                // is null or the experiment update below fails. A failed task leaves config
                // untouched and yields false.
                if (task.isSuccessful) {
                    config.d.clear()
                    if (task.result != null) {
                        val abtExperiments = (task.result as ConfigContainer).abtExperiments
                        if (config.b != null) {
                            // Parse errors and ABT errors are logged and swallowed, so they never
                            // turn the result to false.
                            try {
                                val list = FirebaseRemoteConfig.b(abtExperiments)
                                config.b.replaceAllExperiments(list)
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    activated = true
                } else {
                    activated = false
                }
                return activated
            }
        }
    }

    constructor(b: ScheduledFuture<*>?) : this(4, b)
    constructor(b: FirebaseRemoteConfig) : this(5, b)
    constructor(b: Response.Listener<Any?>) : this(6, b)
    constructor(b: String) : this(3, b)
    /**
     * Only a tag 3 instance fits here. g is called right after e returns, and the task that e
     * produced is what the caller receives.
     */
    override fun then(o: Any?): Task<Void> {
        val handler = o as h_2
        val task = handler.e(g_2("U", target as String))
        handler.g()
        return task
    }

    constructor(b: SessionReportingCoordinator) : this(2, b)
    constructor(b: FailableIntPredicate<Throwable>?) : this(7, b)
    override fun and(predicate: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> {
        return j_2.a(this, predicate)
    }

    override fun negate_4(): FailableIntPredicate<Throwable> {
        return j_2.b(this)
    }

    override fun or(predicate: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> {
        return j_2.c(this, predicate)
    }

    /**
     * Only a tag 7 instance can be tested, since target must be a FailableIntPredicate.
     */
    override fun test(value: Int): Boolean {
        return j_2.i(target as FailableIntPredicate<Throwable>, value)
    }
}
