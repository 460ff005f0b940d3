package com.bratanor.citycon.community.viewmodels

import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Date

/**
 * Callback run when a verification code was sent; the String argument is not used.
 */
class VerificationSentHandler(private val model: CodeVerificationModel):(String) -> Unit{
    override fun invoke(it: String) {
        // Store the time the verification was sent.
        model.preferences.putDate(AppPreferences.Keys.VERIFICATION_SENT_DATE, Date())

        // Signal that the verification request was sent and enable the button.
        model._verificationRequestSent.value = ArchitectureEvent(true)
        model.buttonEnabled.value = true
    }
}
