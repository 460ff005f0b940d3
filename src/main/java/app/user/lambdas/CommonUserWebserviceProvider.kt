/*
 * Provider that builds a new CommonUserWebservice from the user repository's application context
 * each time it is invoked.
 */
package app.user.lambdas

import com.bratanor.user.data.CommonUserWebservice
import com.bratanor.user.repositories.UserRepository

class CommonUserWebserviceProvider(
    private val repository: UserRepository
) : () -> CommonUserWebservice {
    override fun invoke(): CommonUserWebservice = CommonUserWebservice(repository.applicationContext)
}
