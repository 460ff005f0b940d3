package app.callbacks

import android.database.Cursor

import androidx.arch.core.util.Function

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.config.RemoteConfigManager
import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel
import com.bratanor.user.model.User

import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.m_2
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

// kind records which constructor was used and so which callback target is wrapped
class DispatchingCallback private constructor(val kind: Int, val target: Any) : SQLiteEventStore.b_2<Any?, Any?>, Continuation<Void, Any?>, FirebaseInstanceIdInternal.NewTokenListener, OnSuccessListener<Boolean?>, Function<Any?, Any?>, FailableLongPredicate<Throwable> {

    /**
     * Each interface method casts target to the one type its constructor stores, so calling a
     * method that belongs to another kind fails with ClassCastException.
     */
    constructor(store: SQLiteEventStore) : this(0, store)

    constructor(completionSource: TaskCompletionSource<*>) : this(1, completionSource)

    constructor(messaging: FirebaseMessaging) : this(2, messaging)

    constructor(remoteConfigManager: RemoteConfigManager) : this(3, remoteConfigManager)

    constructor(viewModel: MarketingPermissionsViewModel) : this(4, viewModel)

    constructor(predicate: FailableLongPredicate<*>) : this(5, predicate)

    override fun onNewToken(token: String) {
        (target as FirebaseMessaging).f(token)
    }

    override fun test(value: Long):Boolean{
        return m_2.h(target as FailableLongPredicate<Throwable>, value)
    }

    override fun and(predicate: FailableLongPredicate<Throwable>?): FailableLongPredicate<Throwable> {
        return m_2.a(this, predicate)
    }

    override fun negate_5(): FailableLongPredicate<Throwable> {
        return m_2.b(this)
    }

    override fun or(predicate: FailableLongPredicate<Throwable>?): FailableLongPredicate<Throwable> {
        return m_2.c(this, predicate)
    }

    override fun then(task: Task<Void>): Any? {
        return Utils.a(target as TaskCompletionSource<*>?, task)
    }

    override fun onSuccess(aBoolean: Boolean?) {
        RemoteConfigManager.a((target as RemoteConfigManager), aBoolean)
    }

    /**
     * Only kinds 0 and 4 reach apply; any kind other than 0 is treated as the view model case and
     * cast accordingly.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val store = target as SQLiteEventStore
                val cursor = input as Cursor
                // each row holds a dropped event count and its transport name
                while (cursor.moveToNext()) {
                    // Column 0 is read as the count and column 1 as the transport name, so the
                    // query feeding this cursor must select them in that order.
                    val count = cursor.getInt(0)
                    val transportName = cursor.getString(1)
                    // Every row is recorded with the MAX_RETRIES_REACHED reason, whatever caused
                    // the events to be dropped.
                    store.recordLogEventDropped(count.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName)
                }
                // The cursor is read to the end and then left open; closing it is the caller's
                // job.
                null
            }
            else -> {
                val viewModel = target as MarketingPermissionsViewModel
                // A null user passes a null date to the parser; that failure, like a malformed
                // date, is caught and yields an empty string.
                val t = input as User?
                try {
                    // The stored date must be year-month-day, for example "2021-03-05"; it is then
                    // reformatted with the view model's own display pattern.
                    LocalDate.parse(t?.smsSendingAcceptedDate,
                        DateTimeFormat.forPattern("yyyy-MM-dd")).toString(viewModel.dateFormat)
                }catch (e:Exception){
                    ""
                }
            }
        }
    }
}
