/*
 * Supplies the network API caller on demand, fetching the shared instance through the loader's
 * context on every call.
 */
package data.loader.callbacks

import com.bratanor.bratanor_network.APICaller
import com.bratanor.bratanor_network.api.BratanorDataLoader

class ApiCallerProvider(
        val loader: BratanorDataLoader
) : () -> APICaller {
    override fun invoke(): APICaller = APICaller.getInstance(loader.context)

}
