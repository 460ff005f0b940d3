/*
 * Handles focus changes for two profile forms, using a kind code that each constructor fixes.
 * Gaining focus opens the date picker in CommunityEditFragment and the gender picker in
 * ProfileFormFragment. Losing focus does nothing in either case.
 */
package app.callbacks2

import android.view.View
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.hyperinutils.helpers.KeyboardHelper

class FocusChangeDispatcher private constructor(val kind: Int, val target: Any) : View.OnFocusChangeListener {

    constructor(fragment: CommunityEditFragment) : this(0, fragment)

    constructor(fragment: ProfileFormFragment) : this(1, fragment)

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as CommunityEditFragment
                if (hasFocus) {
                    fragment.showDatePicker()
                }
            }
            else -> {
                val fragment = target as ProfileFormFragment
                if (hasFocus) {
                    // The keyboard is hidden before the gender picker opens for ProfileFormFragment;
                    // the CommunityEditFragment branch opens its picker without hiding.
                    KeyboardHelper.hideKeyboard(fragment.activity)
                    fragment.showGenderPicker()
                }
            }
        }
    }
}
