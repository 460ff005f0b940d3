/*
 * Callback for a successful PIN verification that clears isPending before passing the verified
 * user to the fragment.
 */
package app.callbacks2

import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.user.model.VerificationDto

class PinVerificationSuccessCallback(
    val fragment: ProfileVerificationFragment
) : (VerificationDto) -> Unit {
    override operator fun invoke(verified: VerificationDto) {
        fragment.isPending = false
        fragment.onVerificationSuccess(verified.user)
    }
}
