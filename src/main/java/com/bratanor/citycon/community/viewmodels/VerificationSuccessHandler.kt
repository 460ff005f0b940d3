/*
 * Wraps CodeVerificationModel as a function value, forwarding each User to onVerificationSuccess.
 */
package com.bratanor.citycon.community.viewmodels

import com.bratanor.user.model.User

class VerificationSuccessHandler(
    private val model: CodeVerificationModel
): (User) -> Unit {
    override fun invoke(userDto: User) =
        model.onVerificationSuccess(userDto)
}
