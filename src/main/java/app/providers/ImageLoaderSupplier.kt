/*
 * Each call returns ImageLoaderProvider's object for the caller's context, typed only as Any.
 */
package app.providers

import com.bratanor.bratanor_network.APICaller
import com.bratanor.bratanor_network.api.ImageLoaderProvider

class ImageLoaderSupplier(private val caller: APICaller) : () -> Any {
    override fun invoke(): Any = ImageLoaderProvider.get(caller.context)
}
