/*
 * Turns API errors into UI error descriptions and shows them. Companion extensions pick a
 * UIErrorEntity subtype from statusCode and from resource strings found in responseMessage.
 * Otherwise they fall back to GenericUIErrorEntity built from errorMessagesId. Two display
 * extensions hand an entity's resource ids, cancelable flag and positive action to ErrorHelper.
 */
package com.bratanor.commonCommunity.models

import android.app.Activity
import android.content.Context
import com.bratanor.commonCommunity.R
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHelper

abstract class UIErrorEntity(
        val errorTitle: Int? = null,
        val errorText: Int,
        val cancelable: Boolean = true,
        var positiveAction: (() -> Unit)? = null
) {

    companion object {
        /**
         * Only status 400 is inspected. The phone-in-use text is checked before the email text, so
         * a message containing both yields PhoneNumberAlreadyInUseError.
         */
        fun ApiErrorEntity.toEditUserUIErrorEntity(context: Context): UIErrorEntity {
            if (statusCode == 400) {
                if (responseMessage.contains(context.getString(R.string.phone_number_used_response))) {
                    return PhoneNumberAlreadyInUseError()
                } else if (responseMessage.contains(context.getString(R.string.email_used_response))) {
                    return EmailAlreadyInUseError()
                }
            }
            return GenericUIErrorEntity(errorMessagesId)
        }

        @JvmStatic
        fun ApiErrorEntity.toPhoneVerificationCodeUIErrorEntity(context: Context): UIErrorEntity {
            if (statusCode == 400) {
                if (responseMessage.contains(context.getString(R.string.login_no_account)) ||
                        responseMessage.contains(context.getString(R.string.login_account_not_verified_cause))) {
                    return PhoneNumberInvalidError()
                } else if (responseMessage.contains(context.getString(R.string.too_many_requests_response))) {
                    return TooManyRequestError()
                } else if (responseMessage.contains(context.getString(R.string.phone_number_used_response))) {
                    return PhoneNumberAlreadyInUseError()
                }
            }
            return GenericUIErrorEntity(errorMessagesId)
        }

        @JvmStatic
        fun ApiErrorEntity.toPhoneVerificationUIErrorEntity(context: Context): UIErrorEntity {
            if (responseMessage.contains(context.getString(R.string.phone_number_verification_failed_response))) {
                return CodeVerificationError()
            }
            return GenericUIErrorEntity(errorMessagesId)
        }

        @JvmStatic
        fun UIErrorEntity.showGenericAlertError(activity: Activity) {
            ErrorHelper.showGenericAlertError(activity, this.errorText, this.errorTitle)
        }

        @JvmStatic
        fun UIErrorEntity.showGenericError(activity: Activity) {
            ErrorHelper.showGenericError(activity, this.errorText, this.errorTitle, this.cancelable, this.positiveAction)
        }
    }
}
