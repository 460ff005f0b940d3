/*
 * Each call returns edit() of the wrapped preferences, typed as Any.
 */
package app.providers

import com.bratanor.bratanor_network.AppPreferences

class PreferencesEditorSupplier(private val preferences: AppPreferences) : () -> Any {
    override fun invoke(): Any = preferences.preferences.edit()
}
