/*
 * Asks for confirmation before deleting the profile: the menu click builds a dialog with cancel
 * and confirm buttons, and only the confirm button runs DeleteProfileClosure.
 */
package app.callbacks2

import android.view.MenuItem
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.CityconProfileInfoFragment
import com.bratanor.hyperinutils.helpers.DialogBuilder

class DeleteProfileMenuListener(
    val fragment: CityconProfileInfoFragment
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        DialogBuilder.with(fragment.requireActivity())
            .negativeText(fragment.getString(R.string.common_cancel))
            .title(fragment.getString(R.string.loyalty_profile_deletion_title))
            .text(
                fragment.getString(R.string.loyalty_profile_deletion_confirmation_text)
                    .replace("%@", fragment.getString(R.string.app_name))
            )
            .positiveButton(fragment.getString(R.string.loyalty_profile_deletion_confirm))
            .positiveAction(DeleteProfileClosure(fragment))
            .build()
        // Returning true marks the menu click as handled.
        return true
    }
}
