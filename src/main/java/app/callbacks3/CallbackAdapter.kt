/*
 * Adapts one wrapped object to whichever callback interface a caller needs. The public constructor
 * used stores the object as target together with a kind number, and each interface method casts
 * target to the type that constructor accepts before forwarding to it. Only onResponse and apply
 * branch on kind, while the other methods cast target without checking it. A caller must therefore
 * invoke only the method that matches its constructor, because any other pairing throws
 * ClassCastException at the cast.
 */
package app.callbacks3

import android.content.ClipData
import android.database.sqlite.SQLiteDatabase
import androidx.arch.core.util.Function
import androidx.core.util.Predicate
import androidx.sqlite.db.SupportSQLiteDatabase
import com.android.volley.Response
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourDto
import com.bratanor.hyperinutils.models.StoreRequestResponse
import com.bratanor.user.model.User
import java.util.Date
import org.apache.commons.lang3.function.FailableBiConsumer
import org.apache.commons.lang3.function.FailableDoublePredicate
import org.apache.commons.lang3.function.f_2
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 *  One class to fill all callbacks, lambdas and anonymous function
 * **/
class CallbackAdapter private constructor(
    private val kind: Int, val target: Any
) : Response.Listener<Any?>, Predicate<Any?>, Function<Any?, Any?>,
    com.google.android.gms.tasks.SuccessContinuation<Void?, Boolean>,
    SQLiteEventStore.Function<Any?, Any?>, FailableBiConsumer<Any?, Any?, Throwable>, FailableDoublePredicate<Throwable> {
    /**
     * Kind values: 0 clip predicate, 1 SQL text, 2 event store, 3 remote config, 4 permissions
     * view model, 5 confirm-number view model, 6 Kotlin function, 7 thread, 8 failable double
     * predicate.
     */
    constructor(f: Function1<*, *>) : this(6, f)

    constructor(f: CityconProfilePermissionsViewModel) : this(4, f)
    constructor(f: ConfirmNumberViewModel) : this(5, f)
    constructor(f: java.util.function.Predicate<*>) : this(0, f)
    constructor(f: String) : this(1, f)
    constructor(f: SQLiteEventStore) : this(2, f)
    constructor(f: FirebaseRemoteConfig) : this(3, f)
    constructor(f: Thread) : this(7, f)
    constructor(f: FailableDoublePredicate<Throwable>) : this(8, f)

    /**
     * Kind 5 receives a User. Every other kind falls to the default branch, which expects a
     * StoreRequestResponse and a function target and passes that function the store's exceptional
     * opening hours.
     */
    override fun onResponse(response: Any?) {
        when (kind) {
            5 -> {
                val viewModel = target as ConfirmNumberViewModel
                val user = response as User
                viewModel.buttonEnabled.value = true
                user.joinedDate = Date()
                viewModel.userRepository.save(user)
                LiveDataEventPoster.post(true, viewModel.registrationFinished)
            }
            else -> {
                val listener = target as (List<ExceptionalOpeningHourDto>) -> Unit
                listener.invoke((response as StoreRequestResponse).storeDto.exceptionalOpeningHoursDto)
            }
        }
    }

    /**
     * Ignores kind, so only a kind-0 adapter can answer; a null item is passed on as null.
     */
    override fun test(item: Any?): Boolean {
        return (target as java.util.function.Predicate<ClipData.Item?>).test(item as ClipData.Item?)
    }

    /**
     * Kind 1 runs the stored SQL text and kind 2 resets dropped-event state, and both return null.
     * Every other kind, in practice kind 4, turns the user's terms acceptance date into display
     * text.
     */
    override fun apply(model: Any?): Any? {
        when (kind) {
            1 -> {
                (model as SupportSQLiteDatabase).execSQL(target as String)
                return null
            }
            2 -> {
                val store = target as SQLiteEventStore
                val database = model as SQLiteDatabase
                // The dropped-event rows are deleted first, and then the time value of store.b is
                // written into the global state row.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.time).execute()
                return null
            }
            else -> {
                val viewModel = target as CityconProfilePermissionsViewModel
                val user = model as User?
                var formattedDate = ""
                try {
                    // The text must match the pattern with milliseconds and a zone offset, and the
                    // parsed value is re-rendered with the view model's dateFormat.
                    formattedDate = LocalDateTime.parse(
                        user?.termsOfServiceAcceptedDate,
                        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    ).toString(viewModel.dateFormat)
                } catch (e: Exception) {
                    // a missing or unparsable date leaves the result empty
                }
                return formattedDate
            }
        }
    }

    /**
     * Ignores the preceding task's result and returns the task from activating the remote config.
     */
    override fun then(model: Void?): Task<Boolean> {
        return (target as FirebaseRemoteConfig).activate()
    }

    /**
     * millis must box to Long and nanos to Int exactly, or the casts throw.
     */
    override fun accept(millis: Any?, nanos: Any?) {
        (target as Thread).join(millis as Long, nanos as Int)
    }

    override fun test(value: Double): Boolean {
        return f_2.h(target as FailableDoublePredicate<Throwable>, value)
    }

    /**
     * These combinators only call FailableDoublePredicate's defaults, and the super qualifier
     * selects that supertype's implementation.
     */
    override fun and(other: FailableDoublePredicate<Throwable>?): FailableDoublePredicate<Throwable> {
        return super<FailableDoublePredicate>.and(other)
    }

    override fun negate(): FailableDoublePredicate<Throwable> {
        return super<FailableDoublePredicate>.negate()
    }

    override fun or(other: FailableDoublePredicate<Throwable>?): FailableDoublePredicate<Throwable> {
        return super<FailableDoublePredicate>.or(other)
    }

    override fun andThen(after: FailableBiConsumer<in Any?, in Any?, Throwable>?): FailableBiConsumer<Any?, Any?, Throwable> {
        return super<FailableBiConsumer>.andThen(after)
    }
}
