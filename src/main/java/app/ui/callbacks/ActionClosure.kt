/*
 * Packs one of three deferred UI actions into a single serializable closure. The constructor that
 * is called sets kind, and execute later switches on kind to cast first and second back to their
 * real types. Kind 0 queues a permission request and opens the app's system settings page. Kind 1
 * composes a support email, and kind 2 navigates home. The value passed to execute is never read.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.bratanor.cityconlogin.R
import com.bratanor.hyperinutils.activity.PermissionHandlingActivity
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.login.fragment.CityconLoginVerificationFragment
import com.bratanor.user.helper.CommonUserHelper
import java.io.Serializable

class ActionClosure : Closure<Any?>, Serializable {
    /**
     * Set only by the constructor: 0 for permission settings, 1 for support mail and 2 for home
     * navigation; execute's casts depend on it matching.
     */
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(first: PermissionHandlingActivity, second: PermissionHandlingActivity.PermissionRequest) {
        kind = 0
        this.first = first
        this.second = second
    }

    constructor(first: CityconLoginVerificationFragment, second: String) {
        kind = 1
        this.first = first
        this.second = second
    }

    constructor(first: Activity, second: CommonUserHelper) {
        kind = 2
        this.first = first
        this.second = second
    }

    override fun execute(value: Any?) = when (kind) {
        // Adds the request to the activity's deferred list before leaving for the settings screen.
        0 -> {
            ((first as PermissionHandlingActivity).deferredRequests as MutableList<PermissionHandlingActivity.PermissionRequest>

            ).add(second as PermissionHandlingActivity.PermissionRequest)
            // The package URI points the settings screen at this app's own details page.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package",
                    first.getPackageName(), null)
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            first.startActivity(intent)
        }
        1 -> {
            (first as CityconLoginVerificationFragment).hideLoading()
            val intentSupport = Intent(Intent.ACTION_SENDTO)
            // The recipient comes from second, and the subject is URI-encoded so that spaces and
            // symbols survive in the query.
            intentSupport.data = Uri.parse("mailto:" + second +
                    "?subject=" + Uri.encode(first.getString(R.string.citycon_login_personnel_account_error_email_title)))
            // Devices with no mail app would throw here, so the error is swallowed.
            try {
                first.startActivity(intentSupport)
            } catch (e: ActivityNotFoundException) {
                // No app can handle the mail intent.
            }
        }
        else -> NavigationHelper.navigateToHome(
            first as Activity,
            (second as CommonUserHelper).commonUserProxy.getMainClass()
        )

    }
}
