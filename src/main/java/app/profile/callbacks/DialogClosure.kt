/*
 * Closure carrying one of two dialog actions. The constructor used stores its receiver and a kind
 * code, and execute casts the receiver back by that code and ignores its input. Kind 0 converts
 * the main view's parking view to the membership view, and kind 1 calls the verification
 * fragment's dialog action.
 */
package app.profile.callbacks

import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.login.fragment.CityconLoginVerificationFragment
import java.io.Serializable

class DialogClosure : Closure<Any?>, Serializable {
    private val target: Any
    private val kind: Int

    constructor(mainView: CityconMainView) {
        target = mainView
        kind = 0
    }

    constructor(fragment: CityconLoginVerificationFragment) {
        target = fragment
        kind = 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(input: Any?) {
        when (kind) {
            0 -> {
                val mainView = target as CityconMainView
                mainView.convertParkingToMembershipView()
            }
            1 -> {
                val fragment = target as CityconLoginVerificationFragment
                fragment.onDialogAction()
            }
        }
    }
}
