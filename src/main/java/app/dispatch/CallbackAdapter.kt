/*
 * Wraps a single target object behind five callback interfaces, and each override casts that
 * target to the one type it expects before calling into it. The constructor used decides which
 * override works, because calling any other override makes its cast fail with a
 * ClassCastException. The target is kept as Any and is not checked again until an override runs.
 */
package app.dispatch

import androidx.arch.core.util.Function
import androidx.room.RoomDatabase
import com.android.volley.Response
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.messaging.FirebaseMessaging
import com.bratanor.hyperinutils.models.CouponDto

/**
 * A class that adapts lambda-synthesized callback methods to the original callback methods
 * to which they correspond.
 */
class CallbackAdapter private constructor(
    private val target: Any
    )
: SynchronizationGuard.CriticalSection<Any>,
Continuation<Any, Any?>,
Function<Any, Any?>,
OnSuccessListener<Any>,
Response.Listener<Any> {

    /**
     * Each public constructor fixes the target type that exactly one override can cast to, while
     * the private constructor accepts any object.
     */
    constructor(target: ClientHealthMetricsStore) : this(target as Any)
    constructor(target: FirebaseMessaging) : this(target as Any)
    constructor(target: TaskCompletionSource<Any>) : this(target as Any) 
    constructor(target: Function1<CouponDto, Any>) : this(target as Any)
    constructor(target: RoomDatabase) : this(target as Any)

    /* androidx.arch.core.util.Function */
    override fun apply ( arg1 : Any ) : Any? =

        ( target as RoomDatabase ) . let {
            // The transaction is ended before inTransaction is checked, so the refresh on d runs
            // only once no transaction is still open.
            it . c . writableDatabase . endTransaction ( )
            if ( it . inTransaction ( ) . not ( ) ) it . d . refreshVersionsAsync ( )
            // A null typed as Void? is the result, so apply always returns null to its caller.
            val nullVal: Void? = null
            nullVal
        }

    /* com.google.android.datatransport.runtime.synchronization.SynchronizationGuard$CriticalSection */
    override fun execute ( ) : Any =

        ( target as ClientHealthMetricsStore ) . loadClientMetrics ( )

    /* com.android.volley.Response$Listener */
    override fun onResponse ( arg1 : Any ) {

        @Suppress("UNCHECKED_CAST")
        ( target as Function1<CouponDto, Any> ) . invoke ( arg1 as CouponDto )
    }

    /* com.google.android.gms.tasks.Continuation */
    override fun then ( arg1 : Task<Any> ) : Any? =

        @Suppress("UNCHECKED_CAST")
        ( target as TaskCompletionSource<Any> ) . let {
            // The completion source and the finished task are both handed to Utils.b, and its
            // result becomes the continuation's result.
            Utils.b ( it , arg1 )
        }

    /* com.google.android.gms.tasks.OnSuccessListener */
    override fun onSuccess ( arg1 : Any ) {

        ( target as FirebaseMessaging ) . let {
            // The cast throws if the success value is not an h_2.
            val received = arg1 as com.google.firebase.messaging.h_2
            // g runs only while auto-init is enabled, and otherwise the success value is ignored.
            if ( it . isAutoInitEnabled ( ) ) {
                received . g ( )
            }
        }
    }
}
