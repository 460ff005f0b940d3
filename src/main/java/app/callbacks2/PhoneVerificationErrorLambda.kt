/*
 * Handles errors from the phone verification code request: hides the progress, maps the API error
 * to a phone-verification UI error and shows it as a generic error dialog.
 */
package app.callbacks2

import android.view.View
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.commonCommunity.models.TooManyRequestError
import com.bratanor.commonCommunity.models.UIErrorEntity
import com.bratanor.hyperinutils.data.response.ApiErrorEntity

class PhoneVerificationErrorLambda(val fragment: CommunityEditFragment) : (ApiErrorEntity) -> Unit {
    override fun invoke(apiErrorEntity: ApiErrorEntity) {
        fragment.mProgress.visibility = View.GONE
        val uiError = with(UIErrorEntity) { apiErrorEntity.toPhoneVerificationCodeUIErrorEntity(fragment.requireActivity()) }
        // Only a too-many-requests error gets a positive action. That action opens the
        // verification view, the same screen the success callback reaches.
        if (uiError is TooManyRequestError) {
            uiError.positiveAction = VerificationViewLambda(fragment)
        }
        with(UIErrorEntity) { uiError.showGenericError(fragment.requireActivity()) }
    }
}
