/*
 * Binds one observer class to several unrelated screens and view models: each public constructor
 * pairs a target type with a fixed case number, and onChanged switches on that number, casts the
 * target and the emitted value, then applies the value. Fragment branches change widgets in the
 * fragment's current view. View-model branches copy or derive values into the target's LiveData
 * fields. Two branches start observing an events LiveData with a SwitchingObserver once a loaded
 * flag arrives as true.
 */
package app.callbacks2

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.observers.SwitchingObserver
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.BecomeOneOfUsFragment
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.commonCommunity.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.user.model.User

/** Shared observer; the constructor used selects which target is updated. */
class DispatchObserver private constructor(
    val caseId: Int,
    val target: Any,
) : Observer<Any?> {
    /**
     * Each branch casts target to the type its constructor accepted, so a new target needs both a
     * constructor and a matching branch.
     */
    constructor(target: BecomeOneOfUsFragment) : this(0, target)
    constructor(target: ProfileFormFragment) : this(1, target)
    constructor(target: CityconProfilePermissionsViewModel) : this(2, target)
    constructor(target: MarketingPermissionsViewModel) : this(3, target)
    constructor(target: ProfileFormViewModel) : this(4, target)
    constructor(target: CityconLatestFragment) : this(5, target)
    constructor(target: CouponsViewModel) : this(6, target)
    /**
     * Case 7 has no explicit branch and is handled by the else branch.
     */
    constructor(target: EventsView) : this(7, target)

    override fun onChanged(t: Any?) {
        when (caseId) {
            0 -> {
                val fragment = target as BecomeOneOfUsFragment
                // A null emission is treated like false, so the button is enabled again and the
                // progress bar is hidden.
                val loading = t as Boolean?
                if (loading == true) {
                    fragment.view!!.findViewById<Button>(R.id.submitButtom).isEnabled = false
                    fragment.view!!.findViewById<LinearLayout>(R.id.progressBar).visibility = View.VISIBLE
                } else {
                    fragment.view!!.findViewById<Button>(R.id.submitButtom).isEnabled = true
                    fragment.view!!.findViewById<LinearLayout>(R.id.progressBar).visibility = View.GONE
                }
            }
            1 -> {
                val fragment = target as ProfileFormFragment
                // Setting a null error clears any message shown on the field.
                val error = t as String?
                fragment.view!!.findViewById<EditText>(R.id.birth_year_et).error = error
            }
            2 -> {
                val viewModel = target as CityconProfilePermissionsViewModel
                val emailAccepted = t as Boolean?
                val user = viewModel.user.value
                // Changed when either the e-mail or the SMS choice differs from the stored user
                val changed = if (emailAccepted == user?.emailSendingAccepted) {
                    // Reached only when the e-mail choice matches the stored value. For example,
                    // with both e-mail values true, SMS false and stored SMS true, changed becomes
                    // true. If the user is null, a null emission also counts as a match.
                    viewModel.smsSendingAccepted.value != viewModel.user.value?.smsSendingAccepted
                } else {
                    true
                }
                viewModel.saveBtnEnabled.value = changed
            }
            3 -> {
                val viewModel = target as MarketingPermissionsViewModel
                val user = t as User
                viewModel.emailSendingAccepted.value = user.emailSendingAccepted
            }
            4 -> {
                val viewModel = target as ProfileFormViewModel
                @Suppress("UNCHECKED_CAST")
                val list = t as List<Nothing>?
                viewModel.loyaltyDocuments.value = list
            }
            5 -> {
                val fragment = target as CityconLatestFragment
                val eventLoaded = t as Boolean
                if (eventLoaded) {
                    // A new SwitchingObserver, tied to the fragment's view lifecycle, is
                    // registered each time true is emitted.
                    fragment.viewModel.events.observe(fragment.viewLifecycleOwner, SwitchingObserver(fragment))
                }
            }
            6 -> {
                val viewModel = target as CouponsViewModel
                @Suppress("UNCHECKED_CAST")
                val list = t as List<Nothing>?
                if (list != null) {
                    // Coupons are stored before the flag, so observers of the flag already find
                    // the list in place.
                    viewModel.coupons.value = list
                    viewModel.couponDataLoaded.value = true
                }
            }
            else -> {
                val activity = target as EventsView
                val dataLoaded = t as Boolean
                if (dataLoaded) {
                    // The activity itself serves as the lifecycle owner for this observation.
                    activity.viewModel.events.observe(activity, SwitchingObserver(activity))
                }
            }
        }
    }
}
