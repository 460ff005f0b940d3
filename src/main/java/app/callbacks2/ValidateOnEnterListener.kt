/*
 * Runs BecomeOneOfUsFragment's validateOnClick when the keyboard's Done action fires and returns
 * true to consume it; any other action returns false and falls through to default handling.
 */
package app.callbacks2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.bratanor.citycon.community.fragment.BecomeOneOfUsFragment

class ValidateOnEnterListener
constructor(val fragment: BecomeOneOfUsFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?) = with(fragment) {
        var retValue = false
        if( actionId == EditorInfo.IME_ACTION_DONE) {
            validateOnClick()
            retValue = true
        }
        retValue
    }
}
