/*
 * Builds POST parameters from any CommonUserI. The fields are collected into a flat string map,
 * which ListStringMapper then turns into the list-valued map that is returned. Both working maps
 * live in the companion object, so every instance and every call shares them.
 */
package com.bratanor.user.mappers

import com.bratanor.hyperinutils.helpers.PhoneNumberValidator
import com.bratanor.hyperinutils.mappers.ListStringMapper
import com.bratanor.hyperinutils.mappers.PostParamsMapper
import com.bratanor.user.interfaces.CommonUserI

abstract class CommonUserMapper<T: CommonUserI> : PostParamsMapper<T> {

    override fun mapBean(user: T): Map<String, List<String>> {
        // Both maps are replaced at the start of each call, so entries left over from an earlier
        // user never carry over.
        map = mutableMapOf()
        userMap = mutableMapOf()
        map["firstName"] = user.firstName ?: ""
        map["lastName"] = user.lastName ?: ""
        map["phoneNumber"] = PhoneNumberValidator.getFormattedPhoneNumber(user.phoneNumber)
        map["emailAddress"] = user.emailAddress ?: ""
        // A null flag is sent as the text "null", not left out.
        map["termsOfServiceAccepted"] = user.termsOfServiceAccepted.toString()
        map["platform"] = PLATFORM
        // optional
        user.userToken?.let { map["userToken"] = it }
        user.communityId?.let { map["communityId"] = it }
        userMap.putAll(ListStringMapper()
            .map(map))
        return userMap
    }

    companion object {
        @JvmStatic
        var PLATFORM: String = "ANDROID"
        lateinit var map: MutableMap<String, String>
        lateinit var userMap: MutableMap<String, List<String>>
    }

}
