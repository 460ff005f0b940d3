package app.dispatch

import androidx.arch.core.util.Function
import androidx.room.RoomDatabase
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.bratanor.hyperinutils.adapter.FilteringHeader
import com.bratanor.hyperinutils.fragment.ByCategoryFragment
import com.bratanor.hyperinutils.models.FieldOfBusiness
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.FailableCallable
import org.apache.commons.lang3.function.FailableSupplier

/**
 * A class that replicates the application's lambda-synthesized callback methods.
 */
class DelegatingCallback private constructor(
    private val kind: Int, private val target: Any
    )
: SynchronizationGuard.CriticalSection<Any>,
ByCategoryFragment.CategorySelectListener,
SuccessContinuation<Any, Any>,
Function<Any, Any?>,
Functions.FailableSupplier<Any?, Throwable>,
FailableSupplier<Any?, Throwable> {

    /**
     * Kinds run from 1 to 5, but only get reads them, to choose between 4 and 5. Other targets are
     * reached through whichever interface method is called, each casting to its own type.
     */
    constructor(target: EventStore) : this(1, target)
    constructor(target: ConfigFetchHandler.FetchResponse) : this(2, target)
    constructor(target: FilteringHeader) : this(3, target)
    constructor(target: Functions.FailableCallable<*, *>) : this(4, target)
    constructor(target: FailableCallable<*, *>) : this(5, target)

    /* androidx.arch.core.util.Function */
    override fun apply ( arg1 : Any ) : Any? =

        ( target as RoomDatabase ) . let {
            // Function needs a result, so null is returned after the call.
            it . a ( )
            null
        }

    /* com.google.android.datatransport.runtime.synchronization.SynchronizationGuard$CriticalSection */
    override fun execute ( ) : Any =

        ( target as EventStore ) . cleanUp ( )

    /* com.bratanor.hyperinutils.fragment.ByCategoryFragment$CategorySelectListener */
    override fun onCategorySelected ( arg1 : FieldOfBusiness , arg2 : List<*>? ) {

        ( target as FilteringHeader ) . let {
            // The selection is stored first, so it already holds the new category when the
            // fragment is notified and the filter is toggled.
            it . selectedCategory = arg1
            it . storesFragment . categorySelected ( arg1 )
            it . toggleCategoryFilter ( )
        }
    }

    /* com.google.android.gms.tasks.SuccessContinuation */
    override fun then ( arg1 : Any ) : Task<Any> =

        ( target as ConfigFetchHandler.FetchResponse ) . let {
            // The continuation's input is ignored; the result is an already completed task holding
            // the stored fetch response.
            Tasks . forResult<Any> ( it )
        }

    /* org.apache.commons.lang3 FailableSupplier */
    override fun get ( ) : Any? =

        when ( kind ) {

            // Kinds 4 and 5 wrap callables of the same shape from two different packages. Any
            // exception from call propagates unchanged, as both supplier types allow Throwable.
            4 -> ( target as Functions.FailableCallable<*, *> ) . let {
                it . call ( )
            }

            else -> ( target as FailableCallable<*, *> ) . let {
                it . call ( )
            }
        }
}
