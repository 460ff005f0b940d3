/*
 * Each call returns RequestQueueProvider's queue for the caller's context, typed only as Any.
 */
package app.providers

import com.bratanor.bratanor_network.APICaller
import com.bratanor.bratanor_network.RequestQueueProvider

class RequestQueueSupplier(private val caller: APICaller) : () -> Any {
    override fun invoke(): Any = RequestQueueProvider.get(caller.context)
}
