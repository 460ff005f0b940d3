/*
 * Each call fetches the private-mode SharedPreferences file with a fixed name from the
 * preferences' context, returned as Any.
 */
package app.providers

import android.content.Context
import com.bratanor.bratanor_network.AppPreferences

class SharedPreferencesSupplier(private val preferences: AppPreferences) : () -> Any {
    override fun invoke(): Any =
        preferences.context.getSharedPreferences(
            "com.bratanor.bratanor_network",
            Context.MODE_PRIVATE
        )
}
