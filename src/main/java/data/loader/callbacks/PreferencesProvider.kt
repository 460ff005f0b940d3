/*
 * Supplies the app preferences on demand, looked up with the loader's context each time it is
 * invoked.
 */
package data.loader.callbacks

import com.bratanor.bratanor_network.AppPreferences
import com.bratanor.bratanor_network.api.BratanorDataLoader

class PreferencesProvider(
        val loader: BratanorDataLoader
) : () -> AppPreferences {
    override fun invoke(): AppPreferences = AppPreferences.getInstance(loader.context)

}
