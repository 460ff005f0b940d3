/*
 * Success callback for String replies that discards the value; it is the default in
 * registrationVerificationRequest.
 */
package com.bratanor.user.data

object IgnoreStringCallback : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
