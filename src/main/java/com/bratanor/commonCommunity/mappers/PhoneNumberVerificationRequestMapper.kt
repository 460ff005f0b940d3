package com.bratanor.commonCommunity.mappers

import com.bratanor.commonCommunity.helper.PhoneNumberVerificationRequest
import com.bratanor.user.mappers.CommonUserMapper

/**
 * Body of the phone-change requests: the numbers and the pin the request holds (unset ones stay
 * null and are left out when posted) and always the platform.
 */
class PhoneNumberVerificationRequestMapper {

    /**
     * Builds a new mutable map on each call, so a caller may add or drop keys without touching
     * other requests.
     */
    fun mapBean(bean: PhoneNumberVerificationRequest): MutableMap<String, String?> = mutableMapOf(
        "phoneNumber" to bean.phoneNumber,
        "newPhoneNumber" to bean.newPhoneNumber,
        "pinCode" to bean.pinCode,
        "platform" to CommonUserMapper.PLATFORM
    )
}
