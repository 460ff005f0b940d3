/*
 * When executed, asks the profile fragment's view model to delete the user profile; the argument
 * is ignored.
 */
package app.callbacks2

import com.bratanor.citycon.community.fragment.CityconProfileInfoFragment
import com.bratanor.hyperinutils.helpers.Closure
import java.io.Serializable

class DeleteProfileClosure(val fragment: CityconProfileInfoFragment) : Closure<Any?>, Serializable {
    override fun execute(argument: Any?) {
        fragment.viewModel.deleteUserProfile()
    }
}
