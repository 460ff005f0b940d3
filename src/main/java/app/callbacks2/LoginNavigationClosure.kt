/*
 * Packs one of two deferred actions behind the Closure interface. Each constructor stores its
 * argument in target together with a kind code, and execute casts target back according to that
 * code. Kind 0 opens CityconLoginView from the stored fragment, and kind 1 runs the stored lambda.
 */
package app.callbacks2

import android.content.Intent
import com.bratanor.citycon.community.fragment.PhoneConfirmFragment
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.login.activity.CityconLoginView
import java.io.Serializable

class LoginNavigationClosure : Closure<Any?>, Serializable {
    private val target: Any
    private val kind: Int

    constructor(fragment: PhoneConfirmFragment) {
        target = fragment
        kind = 0
    }

    constructor(callback: () -> Unit) {
        target = callback
        kind = 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(input: Any?) {
        // Only the two constructors set kind, so it is always 0 or 1. The input argument is
        // ignored in both branches.
        when(kind) {
            0 -> {
                val fragment = target as PhoneConfirmFragment
                fragment.startActivity(Intent(fragment.activity, CityconLoginView::class.java))
            }
            1 -> {
                val callback = target as () -> Unit
                callback.invoke()
            }
        }
    }
}
