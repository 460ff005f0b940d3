/*
 * Opens the fragment's selection dialog whenever the attached view gains focus; losing focus does
 * nothing.
 */
package app.callbacks2

import android.view.View
import com.bratanor.citycon.community.fragment.CommunityEditFragment

class CommunityEditFocusListener(val fragment: CommunityEditFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.openSelectionDialog()
        }
    }
}
