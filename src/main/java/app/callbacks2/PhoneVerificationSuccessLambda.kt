/*
 * Handles success of the phone verification code request: hides the progress indicator and moves
 * the fragment on to its verification view.
 */
package app.callbacks2

import android.view.View
import com.bratanor.citycon.community.fragment.CommunityEditFragment

class PhoneVerificationSuccessLambda(val fragment: CommunityEditFragment) : () -> Unit {
    override fun invoke() {
        fragment.mProgress.visibility = View.GONE
        fragment.sendToVerificationView()
    }
}
