/*
 * Zero-argument function object that looks up AppPreferences through getInstance for the
 * repository's application context on every call.
 */
package app.community.async

import com.bratanor.commonCommunity.repositories.CommonCommunityUserRepository
import com.bratanor.hyperinutils.old.utilities.AppPreferences

class AppPreferencesProvider(private val repository: CommonCommunityUserRepository) : () -> AppPreferences {
    override fun invoke(): AppPreferences = AppPreferences.getInstance(repository.applicationContext)
}
