/*
 * Adapts a VerificationDto callback into a User callback by passing on only dto.user.
 */
package com.bratanor.user.data

import com.bratanor.user.model.User
import com.bratanor.user.model.VerificationDto

class UserFromVerificationCallback(private val successListener: (User) -> Unit) : (VerificationDto) -> Unit {
    override fun invoke(dto: VerificationDto) {
        successListener(dto.user)
    }
}
