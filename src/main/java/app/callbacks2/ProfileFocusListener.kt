/*
 * Opens ProfileFormFragment's birth-date picker when the attached view gains focus, hiding the
 * soft keyboard first; losing focus does nothing.
 */
package app.callbacks2

import android.view.View
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.hyperinutils.helpers.KeyboardHelper

class ProfileFocusListener
constructor(val fragment: ProfileFormFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        with(fragment) {
            if (hasFocus) {
                KeyboardHelper.hideKeyboard(activity)
                showBirthDatePicker()
            }
        }
    }
}
