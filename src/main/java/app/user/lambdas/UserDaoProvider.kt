/*
 * Provider that returns the user DAO from the UserDatabase instance obtained with the user
 * repository's application context.
 */
package app.user.lambdas

import com.bratanor.user.db.UserDao
import com.bratanor.user.db.UserDatabase
import com.bratanor.user.repositories.UserRepository

class UserDaoProvider(private val repository: UserRepository) : () -> UserDao {
    override fun invoke(): UserDao {
        return UserDatabase.getInstance(repository.applicationContext).userDao()
    }
}
