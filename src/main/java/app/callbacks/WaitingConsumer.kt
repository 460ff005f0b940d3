package app.callbacks

import androidx.arch.core.util.Function

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.user.model.User

import org.apache.commons.lang3.function.FailableBiConsumer
import org.apache.commons.lang3.function.a_2
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class WaitingConsumer(val target: Any) : SQLiteEventStore.d_2<Any?>, Function<User?, String?>, FailableBiConsumer<Any?, Any?, Throwable> {

    /**
     * Both secondary constructors only widen to Any, so nothing records which target was given;
     * calling a method meant for the other target throws ClassCastException.
     */
    constructor(schemaManager: SchemaManager) : this(schemaManager as Any)

    constructor(viewModel: CityconProfilePermissionsViewModel) : this(viewModel as Any)

    override fun a(): Any? {
        return (target as SchemaManager).writableDatabase
    }

    override fun apply(user: User?): String? {
        val viewModel = target as CityconProfilePermissionsViewModel
        // A missing user, a missing date or a date not in yyyy-MM-dd form all yield an empty
        // string instead of throwing.
        return try {
            LocalDate.parse(user?.smsSendingAcceptedDate,
                DateTimeFormat.forPattern("yyyy-MM-dd")).toString(viewModel.dateFormat)
        }catch (e:Exception){
            ""
        }
    }

    /**
     * Object.wait requires the caller to hold the target's monitor, otherwise
     * IllegalMonitorStateException is thrown; the arguments must really be a Long and an Int or
     * the casts fail.
     */
    override fun accept(cleanupTime: Any?, maxStorageSizeInBytes: Any?) {
        (target as java.lang.Object).wait(cleanupTime as Long, maxStorageSizeInBytes as Int)
    }

    override fun andThen(consumer: FailableBiConsumer<Any?, Any?, Throwable>?): FailableBiConsumer<Any?, Any?, Throwable> {
        return a_2.a(this, consumer)
    }
}
