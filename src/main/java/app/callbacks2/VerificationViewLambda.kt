/*
 * Opens the fragment's verification view; it serves as the too-many-requests error's positive
 * action.
 */
package app.callbacks2

import com.bratanor.citycon.community.fragment.CommunityEditFragment

class VerificationViewLambda(val fragment: CommunityEditFragment) : () -> Unit {
    override fun invoke() {
        fragment.sendToVerificationView()
    }
}
