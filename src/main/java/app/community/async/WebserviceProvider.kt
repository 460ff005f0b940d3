/*
 * Zero-argument function object that builds a new CommonCommunityWebservice from the user
 * repository's application context each time it is invoked.
 */
package app.community.async

import com.bratanor.commonCommunity.data.CommonCommunityWebservice
import com.bratanor.commonCommunity.repositories.CommonCommunityUserRepository

class WebserviceProvider(private val repository: CommonCommunityUserRepository) : () -> CommonCommunityWebservice {
    override fun invoke(): CommonCommunityWebservice = CommonCommunityWebservice(repository.applicationContext)
}
