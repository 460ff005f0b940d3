/*
 * Bundles many callbacks into one class. Each secondary constructor fixes a tag in
 * assignMerchantTo and captures two values in startDate and endDate, and every override casts
 * those two back to the types its constructor took. Tags 0 to 11 bind one concrete action to its
 * data: SQL, uploader, messaging, network responses, TokenStore, or a predicate or consumer call.
 * Tags 12 to 24 capture two Failable or TriFunction parts, which the matching typed apply, accept
 * or test passes with its arguments to a helper. Overrides that serve several tags branch on
 * assignMerchantTo, and an instance from an unrelated constructor fails any override with
 * ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import com.android.volley.Response
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.FcmBroadcastProcessor
import util.functional.TriFunctions
import java.util.concurrent.Executor
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.FailableBiConsumer
import org.apache.commons.lang3.function.FailableBiPredicate
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailableConsumer
import org.apache.commons.lang3.function.FailableDoublePredicate
import org.apache.commons.lang3.function.FailableDoubleUnaryOperator
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableIntConsumer
import org.apache.commons.lang3.function.FailableIntPredicate
import org.apache.commons.lang3.function.FailableIntUnaryOperator
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailableLongUnaryOperator
import org.apache.commons.lang3.function.FailablePredicate
import org.apache.commons.lang3.function.FailableRunnable
import org.apache.commons.lang3.function.TriFunction
import org.apache.commons.lang3.function.a_2
import org.apache.commons.lang3.function.c_2
import org.apache.commons.lang3.function.d_2
import org.apache.commons.lang3.function.f_2
import org.apache.commons.lang3.function.g_2
import org.apache.commons.lang3.function.h_2
import org.apache.commons.lang3.function.i_2
import org.apache.commons.lang3.function.j_2
import org.apache.commons.lang3.function.k_2
import org.apache.commons.lang3.function.m_2
import org.apache.commons.lang3.function.n_2
import org.apache.commons.lang3.function.o_2
import v4.TokenStore

/**
 * One callback object that serves many small callbacks; the constructor used picks
 * the action and the two captured values it works on.
 */
class TaskCallbackAdapter private constructor(val assignMerchantTo: Int, val startDate: Any?, val endDate: Any?) : Function<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>, SQLiteEventStore.b_2<Any?, Any?>,
    OnCompleteListener<Any?>, Continuation<Any?, Any?>, Response.Listener<Any?>, FailableBooleanSupplier<Throwable>, FailableRunnable<Throwable>, FailableBiConsumer<Any?, Any?, Throwable>,
    FailableBiPredicate<Any?, Any?, Throwable>, FailableConsumer<Any?, Throwable>, FailableDoublePredicate<Throwable>, FailableDoubleUnaryOperator<Throwable>, FailableFunction<Any?, Any?, Throwable>,
    FailableIntConsumer<Throwable>, FailableIntPredicate<Throwable>, FailableIntUnaryOperator<Throwable>, FailableLongPredicate<Throwable>, FailableLongUnaryOperator<Throwable>,
    FailablePredicate<Any?, Throwable>, TriFunction<Any?, Any?, Any?, Any?>{
    /**
     * The 25 constructors use tags 0 to 24, each exactly once. Their parameter types keep
     * startDate and endDate castable to whatever the branch for that tag expects.
     */
    constructor(b: Context, c: Intent) : this(5, b, c)
    constructor(b: Uploader, c: TransportContext) : this(1, b, c)
    constructor(b: Uploader, c: Iterable<*>) : this(2, b, c)
    constructor(b: SQLiteEventStore, c: TransportContext) : this(3, b, c)
    constructor(b: EnhancedIntentService, c: Intent) : this(4, b, c)
    constructor(b: String?, c: Response.Listener<Any?>) : this(7, b, c)
    constructor(b: String?, c: () -> Unit) : this(8, b, c)
    constructor(b: String?, c: Array<Any?>) : this(0, b, c)
    constructor(b: List<*>?, c: (String) -> Unit) : this(9, b, c)
    constructor(b: Functions.FailablePredicate<Any?, Throwable>, c: Any?) : this(10, b, c)
    constructor(b: FailableBiConsumer<Any?, Any?, Throwable>, c: FailableBiConsumer<Any?, Any?, Throwable>) : this(12, b, c)
    constructor(b: FailableBiPredicate<Any?, Any?, Throwable>, c: FailableBiPredicate<Any?, Any?, Throwable>) : this(13, b, c)
    constructor(b: FailableConsumer<Any?, Throwable>, c: Any?) : this(11, b, c)
    constructor(b: FailableConsumer<Any?, Throwable>, c: FailableConsumer<Any?, Throwable>) : this(14, b, c)
    constructor(b: FailableDoublePredicate<Throwable>, c: FailableDoublePredicate<Throwable>?) : this(15, b, c)
    constructor(b: FailableDoubleUnaryOperator<Throwable>, c: FailableDoubleUnaryOperator<Throwable>) : this(16, b, c)
    constructor(b: FailableFunction<Any?, Any?, Throwable>?, c: FailableFunction<Any?, Any?, Throwable>?) : this(17, b, c)
    constructor(b: FailableIntConsumer<Throwable>, c: FailableIntConsumer<Throwable>) : this(18, b, c)
    constructor(b: FailableIntPredicate<Throwable>, c: FailableIntPredicate<Throwable>) : this(19, b, c)
    constructor(b: FailableIntUnaryOperator<Throwable>, c: FailableIntUnaryOperator<Throwable>) : this(20, b, c)
    constructor(b: FailableLongPredicate<Throwable>?, c: FailableLongPredicate<Throwable>?) : this(21, b, c)
    constructor(b: FailableLongUnaryOperator<Throwable>, c: FailableLongUnaryOperator<Throwable>) : this(22, b, c)
    constructor(b: FailablePredicate<Any?, Throwable>, c: FailablePredicate<Any?, Throwable>) : this(23, b, c)
    constructor(b: TriFunction<Any?, Any?, Any?, Any?>, c: java.util.function.Function<Any?, Any?>) : this(24, b, c)
    /**
     * Unlike the others, this constructor swaps its arguments: the String becomes startDate and
     * the TokenStore becomes endDate, which is the order then(Task) casts them in.
     */
    constructor(c: TokenStore, b: String?) : this(6, b, c)
    /**
     * Reached from apply for every tag other than 0 and 3, but it only works for tag 17, whose two
     * captured FailableFunction values go to h_2.f together with the input.
     */
    private fun applyComposed(input: Any?): Any? {
        return h_2.f(
            startDate as FailableFunction<Any?, Any?, Throwable>,
            endDate as FailableFunction<Any?, Any?, Throwable>,
            input
        )
    }
    /**
     * This one override serves both the androidx Function and FailableFunction, since both declare
     * an apply that takes one value; the tag decides which behaviour runs.
     */
    @Throws(Throwable::class)
    override fun apply(input: Any?): Any? {
        when (assignMerchantTo) {
            // Runs the captured SQL string with the captured array as bind arguments. It returns
            // null because apply must return a value.
            0 -> {
                (input as SupportSQLiteDatabase).execSQL(startDate as String, endDate as Array<Any?>)
                return null
            }
            // Gets a value for the transport context through store.b on the passed database. If
            // that value is null the result is false and no query runs. Otherwise its toString is
            // bound as context_id, so a value of 42 runs the query with "42". The query runs on
            // the database from store.a(), LIMIT 1 stops at the first match, and
            // SQLiteEventStore.f with ROW_EXISTS turns the cursor into the Boolean.
            3 -> {
                val store = startDate as SQLiteEventStore
                val cursor = store.b(input as SQLiteDatabase, endDate as TransportContext)
                return if (cursor == null) false else SQLiteEventStore.f(
                    store.a().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(cursor.toString())),
                    CursorCallbackAdapter.ROW_EXISTS
                ) as Boolean
            }
            else -> return applyComposed(input)
        }
    }

    /**
     * Tag 1 returns the uploader's hasPendingEventsFor answer. Every other tag, meant for tag 2,
     * records success for the captured iterable and returns null.
     */
    override fun execute(): Any? {
        when (assignMerchantTo) {
            1 -> return (startDate as Uploader).c.hasPendingEventsFor(endDate as TransportContext)
            else -> {
                (startDate as Uploader).c.recordSuccess(endDate as Iterable<Nothing>)
                return null
            }
        }
    }

    /**
     * Tag 10 only: the value in endDate is tested by the lang3 Functions.FailablePredicate in
     * startDate, which is a different type from the function-package FailablePredicate used by tag
     * 23.
     */
    override fun getAsBoolean(): Boolean {
        return (startDate as Functions.FailablePredicate<Any?, Throwable>).test(endDate)
    }

    /**
     * Tag 4: on any completion of the task, the captured intent goes to the captured service's a
     * method.
     */
    override fun onComplete(task: Task<Any?>) {
        (startDate as EnhancedIntentService).a(endDate as Intent)
    }

    /**
     * Tags 7, 8 and 9 log first and then call their captured callback. Tag 7 forwards the response
     * unchanged, tag 8 discards it and calls a no-argument callback, and any other tag casts the
     * response to String for a one-argument callback.
     */
    override fun onResponse(response: Any?) {
        when (assignMerchantTo) {
            7 -> {
                Log.d("Token", "Added device token to server")
                (endDate as Response.Listener<Any?>).onResponse(response)
                return
            }
            8 -> {
                Log.d("Loyalty profile", "user profile $startDate is deleted")
                (endDate as () -> Unit).invoke()
                return
            }
            else -> {
                Log.d("UserDocuments", "Documents ${startDate as List<Any>} acceptance status sent")
                (endDate as (String) -> Unit).invoke(response as String)
                return
            }
        }
    }

    /**
     * Tag 11: endDate goes to the captured consumer, and anything that consumer throws reaches the
     * caller of run.
     */
    override fun run() {
        (startDate as FailableConsumer<Any?, Throwable>).accept(endDate)
    }

    /**
     * Tag 5 continues the messaging intent dispatch. Any other tag is treated as the TokenStore
     * cleanup of tag 6.
     */
    override fun then(task: Task<Any?>): Any? {
        when (assignMerchantTo) {
            5 -> {
                val c: Intent = endDate as Intent
                // Because && short-circuits, task.result is read only on Android O or later.
                // There, only a result of 402 triggers a second dispatch through
                // FcmBroadcastProcessor.a. That dispatch's task is mapped by SERVICE_BIND_RESULT
                // on an executor that runs each continuation at once on the calling thread. Any
                // other result, or an older platform, returns the original task.
                return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402)
                    FcmBroadcastProcessor.a(startDate as Context, c).continueWith(Executor { obj: Runnable -> obj.run() }, TaskContinuationAdapter.SERVICE_BIND_RESULT)
                else task
            }
            else -> {
                val store = endDate as TokenStore
                // The entry for startDate is removed while holding the store's own monitor, so
                // this cannot interleave with other code that synchronizes on the same store. The
                // same task is returned, so callers still see its original result.
                synchronized(store) {
                    store.pendingRequests.remove(startDate as String)
                    return task
                }
            }
        }
    }

    /**
     * The typed accept, apply and test overrides below each belong to one tag: 18 int consumer, 14
     * consumer, 12 bi-consumer, 16, 20 and 22 double, int and long operators, 15, 19, 21 and 23
     * double, int, long and object predicates, 13 bi-predicate, and 24 tri-function. Each passes
     * both captured parts plus its arguments to the matching helper.
     */
    override fun accept(value: Int) {
        i_2.c(startDate as FailableIntConsumer<Throwable>, endDate as FailableIntConsumer<Throwable>, value)
    }

    /**
     * This shares the FailableConsumer type with run, but here both captured values must be
     * consumers, so only a tag 14 instance fits, not tag 11.
     */
    override fun accept(input: Any?) {
        d_2.c(startDate as FailableConsumer<Any?, Throwable>, endDate as FailableConsumer<Any?, Throwable>, input)
    }

    override fun accept(t: Any?, u: Any?) {
        a_2.c(startDate as FailableBiConsumer<Any?, Any?, Throwable>, endDate as FailableBiConsumer<Any?, Any?, Throwable>, t, u)
    }

    /**
     * Every and, or, negate, andThen and compose override passes this adapter itself, never
     * startDate or endDate. The tag and the captured pair therefore travel with it into the
     * helper's result.
     */
    override fun and(predicate: FailableBiPredicate<Any?, Any?, Throwable>): FailableBiPredicate<Any?, Any?, Throwable> {
        return c_2.a(this, predicate)
    }

    override fun and(predicate: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> {
        return f_2.a(this, predicate)
    }

    override fun and(predicate: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> {
        return j_2.a(this, predicate)
    }

    override fun and(predicate: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> {
        return m_2.a(this, predicate)
    }

    override fun and(predicate: FailablePredicate<Any?, Throwable>): FailablePredicate<Any?, Throwable> {
        return o_2.a(this, predicate)
    }

    override fun andThen(consumer: FailableBiConsumer<Any?, Any?, Throwable>): FailableBiConsumer<Any?, Any?, Throwable> {
        return a_2.a(this, consumer)
    }

    override fun andThen(consumer: FailableConsumer<Any?, Throwable>): FailableConsumer<Any?, Throwable> {
        return d_2.a(this, consumer)
    }

    override fun andThen(operator: FailableDoubleUnaryOperator<Throwable>): FailableDoubleUnaryOperator<Throwable> {
        return g_2.a(this, operator)
    }


    /**
     * Uses the same h_2 helper class as applyComposed, which serves tag 17.
     */
    override fun andThen(operator: FailableFunction<Any?, Any?, Throwable>): FailableFunction<Any?, Any?, Throwable> {
        return h_2.a(this, operator)
    }

    override fun andThen(consumer: FailableIntConsumer<Throwable>): FailableIntConsumer<Throwable> {
        return i_2.a(this, consumer)
    }

    override fun andThen(operator: FailableIntUnaryOperator<Throwable>): FailableIntUnaryOperator<Throwable> {
        return k_2.a(this, operator)
    }

    override fun andThen(operator: FailableLongUnaryOperator<Throwable>): FailableLongUnaryOperator<Throwable> {
        return n_2.a(this, operator)
    }

    /**
     * Hands the whole adapter to TriFunctions.andThen. The adapter's own apply(t, u, v) works only
     * when it was built by the tag 24 constructor.
     */
    override fun andThen(function: java.util.function.Function<Any?, Any?>): TriFunction<Any?, Any?, Any?, Any?> {
        return TriFunctions.andThen(this, function)
    }

    /**
     * Tag 24: the captured TriFunction and its follow-up Function go to
     * TriFunctions.andThenDelegate along with all three arguments.
     */
    override fun apply(t: Any?, u: Any?, v: Any?): Any? {
        return TriFunctions.andThenDelegate(
            startDate as TriFunction<Any?, Any?, Any?, Any?>,
            endDate as java.util.function.Function<Any?, Any?>,
            t,
            u,
            v
        )
    }

    override fun applyAsDouble(value: Double): Double {
        return g_2.f(startDate as FailableDoubleUnaryOperator<Throwable>, endDate as FailableDoubleUnaryOperator<Throwable>, value)
    }

    override fun applyAsInt(value: Int): Int {
        return k_2.e(startDate as FailableIntUnaryOperator<Throwable>, endDate as FailableIntUnaryOperator<Throwable>, value)
    }

    override fun applyAsLong(value: Long): Long {
        return n_2.f(startDate as FailableLongUnaryOperator<Throwable>, endDate as FailableLongUnaryOperator<Throwable>, value)
    }

    override fun compose(operator: FailableDoubleUnaryOperator<Throwable>): FailableDoubleUnaryOperator<Throwable> {
        return g_2.b(this, operator)
    }

    override fun compose(function: FailableFunction<Any?, Any?, Throwable>): FailableFunction<Any?, Any?, Throwable> {
        return h_2.b(this, function)
    }

    override fun compose(operator: FailableIntUnaryOperator<Throwable>): FailableIntUnaryOperator<Throwable> {
        return k_2.b(this, operator)
    }

    override fun compose(operator: FailableLongUnaryOperator<Throwable>): FailableLongUnaryOperator<Throwable> {
        return n_2.b(this, operator)
    }

    /**
     * The numbered negate overrides differ only by return type: negate_2 returns a bi-predicate,
     * negate_3 a double predicate, negate_4 an int predicate and negate_5 a long predicate, while
     * plain negate returns the object predicate.
     */
    override fun negate_2(): FailableBiPredicate<Any?, Any?, Throwable> {
        return c_2.b(this)
    }

    override fun negate_3(): FailableDoublePredicate<Throwable> {
        return f_2.b(this)
    }

    override fun negate_4(): FailableIntPredicate<Throwable> {
        return j_2.b(this)
    }


    override fun negate_5(): FailableLongPredicate<Throwable> {
        return m_2.b(this)
    }


    override fun negate(): FailablePredicate<Any?, Throwable> {
        return o_2.b(this)
    }

    override fun or(predicate: FailableBiPredicate<Any?, Any?, Throwable>): FailableBiPredicate<Any?, Any?, Throwable> {
        return c_2.c(this, predicate)
    }

    override fun or(predicate: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> {
        return f_2.c(this, predicate)
    }

    override fun or(predicate: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> {
        return j_2.c(this, predicate)
    }

    override fun or(predicate: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> {
        return m_2.c(this, predicate)
    }

    override fun or(predicate: FailablePredicate<Any?, Throwable>): FailablePredicate<Any?, Throwable> {
        return o_2.c(this, predicate)
    }

    /**
     * Tag 15 only. Its constructor is the one whose second predicate parameter is declared
     * nullable.
     */
    override fun test(value: Double): Boolean {
        return f_2.g(startDate as FailableDoublePredicate<Throwable>, endDate as FailableDoublePredicate<Throwable>, value)
    }

    override fun test(value: Int): Boolean {
        return j_2.h(startDate as FailableIntPredicate<Throwable>, endDate as FailableIntPredicate<Throwable>, value)
    }

    override fun test(value: Long): Boolean {
        return m_2.g(startDate as FailableLongPredicate<Throwable>, endDate as FailableLongPredicate<Throwable>, value)
    }

    override fun test(input: Any?): Boolean {
        return o_2.h(startDate as FailablePredicate<Any?, Throwable>, endDate as FailablePredicate<Any?, Throwable>, input)
    }

    /**
     * Tag 13: both captured bi-predicates and the two arguments go to c_2.i.
     */
    override  fun test(t: Any?, u: Any?): Boolean {
        return c_2.i(startDate as FailableBiPredicate<Any?, Any?, Throwable>, endDate as FailableBiPredicate<Any?, Any?, Throwable>, t, u)
    }
}
