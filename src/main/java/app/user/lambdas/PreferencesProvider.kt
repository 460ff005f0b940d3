package app.user.lambdas

import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.repositories.UserRepository

/**
 * Returns the preferences instance for the user repository's application context.
 */
class PreferencesProvider(private val repository: UserRepository) : () -> AppPreferences {
    override fun invoke(): AppPreferences =
        AppPreferences.getInstance(repository.applicationContext)
}
