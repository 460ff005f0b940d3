/*
 * Runs PIN validation when the keyboard's Done action fires and the fragment is not yet
 * initialized, returning true to consume it; other actions return false for default handling.
 */
package app.callbacks2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.bratanor.citycon.community.fragment.RegisterVerificationFragment

class PinEditorActionListener(
    val fragment: RegisterVerificationFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && !fragment.isInitialized) {
            fragment.validateOnClick()
            return true
        }
        return false
    }
}
