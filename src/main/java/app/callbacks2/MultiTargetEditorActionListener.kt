/*
 * Handles keyboard editor actions for two fragments, with the behaviour chosen by the kind that
 * each constructor fixes. In BecomeOneOfUsFragment, Next moves focus to the phone field. In
 * ProfileFormFragment, Done clicks the next button. Returning true marks the action as consumed,
 * and every other action returns false so default handling proceeds.
 */
package app.callbacks2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.BecomeOneOfUsFragment
import com.bratanor.citycon.community.fragment.ProfileFormFragment

// kind selects the fragment type held in target and the action handled for it
class MultiTargetEditorActionListener private constructor(
    val kind: Int,
    val target: Any
) :
    TextView.OnEditorActionListener {


    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?) = when (kind) {
        0 -> {
            with(target as BecomeOneOfUsFragment) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Putting the selection at the text length places the cursor after any digits
                    // already typed in the phone field.
                    view!!.findViewById<EditText>(R.id.phone).setSelection(view!!.findViewById<EditText>(R.id.phone).text.length)
                    view!!.findViewById<EditText>(R.id.phone).requestFocus()
                    true
                } else {
                    false
                }
            }
        }

        else -> {
            with(target as ProfileFormFragment) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    view!!.findViewById<Button>(R.id.next_btn).callOnClick()
                    true
                } else false
            }
        }
    }

    constructor(target: BecomeOneOfUsFragment) : this(0, target)

    constructor(target: ProfileFormFragment) : this(1, target)
}
