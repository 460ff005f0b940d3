/*
 * Turns a VerificationRequest into a flat string parameter map. Login and platform are always
 * sent, while email, phone and pin are sent only when set.
 */
package com.bratanor.user.mappers

import com.google.common.base.Strings
import com.bratanor.hyperinutils.mappers.PropertyMapper
import com.bratanor.user.request.VerificationRequest

class VerificationRequestMapper : PropertyMapper<VerificationRequest> {

    override fun mapBean(bean: VerificationRequest): Map<String, String> {
        val params = mutableMapOf<String, String>()

        // Guava's isNullOrEmpty skips both null and "" values, so empty fields are never sent.
        if (!Strings.isNullOrEmpty(bean.emailAddress)) {
            params["emailAddress"] = bean.emailAddress
        }
        if (!Strings.isNullOrEmpty(bean.phoneNumber)) {
            params["phoneNumber"] = bean.phoneNumber
        }
        if (!Strings.isNullOrEmpty(bean.pinCode)) {
            params["pinCode"] = bean.pinCode
        }
        // Always present, as the literal text "true" or "false".
        params["login"] = if (bean.isLogin) "true" else "false"
        params["platform"] = CommonUserMapper.PLATFORM
        return params
    }

}
