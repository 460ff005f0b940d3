/*
 * Serves four result callbacks as one Closure; the constructor fixes a kind code and execute casts
 * the target back to its type. The two form kinds write the picked value, the argument cast to
 * String?, into a date-of-birth or birth-year field. The activity kind builds a dialog about
 * denied mandatory permissions, and dismissing it runs PermissionDeniedDismissClosure. The request
 * kind reports the permission request as denied.
 */
package app.callbacks2

import android.widget.EditText
import android.widget.TextView
import app.callbacks.PermissionDeniedDismissClosure
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.activity.PermissionHandlingActivity
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.DialogBuilder
import java.io.Serializable

class ResultCallbackDispatcher private constructor(val kind: Int, val target: Any) : Closure<Any?>, Serializable {

    constructor(fragment: CommunityEditFragment) : this(0, fragment)

    constructor(fragment: ProfileFormFragment) : this(1, fragment)

    constructor(activity: DefaultBratanorActivity) : this(2, activity)

    constructor(request: PermissionHandlingActivity.PermissionRequest) : this(3, request)

    override fun execute(argument: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as CommunityEditFragment
                // The argument must be a String or null; any other type throws ClassCastException.
                fragment.mDateOfBirthField.setText(argument as String?)
            }
            1 -> {
                val fragment = target as ProfileFormFragment
                // `view!!` throws if the fragment has no view. The text is set with
                // BufferType.EDITABLE so the field keeps an editable buffer.
                fragment.view!!.findViewById<EditText>(R.id.birth_year_et)
                    .setText(argument as String?, TextView.BufferType.EDITABLE)
            }
            2 -> {
                val activity = target as DefaultBratanorActivity
                // The argument is unused in this branch. The title, text and single positive
                // button all come from hyperinutils string resources.
                DialogBuilder.with(activity)
                    .title(activity.getString(com.bratanor.hyperinutils.R.string.launcher_mandatory_permissions_denied_dialog_title))
                    .text(activity.getString(com.bratanor.hyperinutils.R.string.launcher_mandatory_permissions_denied_dialog_text))
                    .positiveButton(activity.getString(com.bratanor.hyperinutils.R.string.launcher_mandatory_permissions_denied_dialog_button))
                    .onDismiss(PermissionDeniedDismissClosure(activity)).build()
            }
            else -> {
                // Kind 3 (cancel of the go-to-settings dialog) reports the request as denied.
                val request = target as PermissionHandlingActivity.PermissionRequest
                request.onDenied()
            }
        }
    }
}
