/*
 * Marks the returned user as logged in and saves it through the fragment's repository. From the
 * save callback, it notifies the fragment's listener if one is set.
 */
package app.callbacks2

import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.user.model.User

class UserSaveLambda(val fragment: ProfileVerificationFragment) : (User) -> Unit {

    override fun invoke(responseUser: User) {
        responseUser.loggedIn = true

        fragment.userRepository.save(responseUser) { fragment.listener?.onVerificationSuccess() }
    }
}
