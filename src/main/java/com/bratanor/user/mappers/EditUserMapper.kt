/*
 * Builds the flat parameter map for editing a user. communityId, userToken and platform are always
 * sent. Every other field is added only when it has a value, and booleans are written as "true" or
 * "false". Plate ownership flags depend on their plate being non-empty.
 */
package com.bratanor.user.mappers

import com.bratanor.hyperinutils.helpers.PhoneNumberValidator
import com.bratanor.user.model.User

object EditUserMapper {
    @JvmStatic
    fun mapUser(user: User): Map<String, String> {
        val map = mutableMapOf<String, String>()

        // These two keys are always present, as an empty string when null, unlike the optional
        // fields below.
        map["communityId"] = user.communityId ?: ""
        map["userToken"] = user.userToken ?: ""


        user.firstName?.let { map["firstName"] = it }
        user.lastName?.let { map["lastName"] = it }
        // The phone number is sent only when the formatter returns a non-null result, so an input
        // it cannot format is dropped.
        user.phoneNumber?.let { phoneNumber ->
            PhoneNumberValidator.getFormattedPhoneNumber(phoneNumber)?.let {
                map["phoneNumber"] = it
            }
        }
        user.emailAddress?.let { map["emailAddress"] = it }
        putBooleanIfPresent(map, "termsOfServiceAccepted", user.termsOfServiceAccepted)
        map["platform"] = CommonUserMapper.PLATFORM
        user.postalCode?.let { map["postalCode"] = it }
        user.dateOfBirth?.let { map["dateOfBirth"] = it }
        putBooleanIfPresent(map, "privacyPolicyAccepted", user.privacyPolicyAccepted)
        putBooleanIfPresent(map, "smsSendingAccepted", user.smsSendingAccepted)
        putBooleanIfPresent(map, "emailSendingAccepted", user.emailSendingAccepted)
        user.newEmailAddress?.let { map["newEmailAddress"] = it }
        user.gender?.let { map["gender"] = it }
        user.registerPlate?.let { map["registerPlate"] = it }
        // An empty plate string is still sent as registerPlate, but without the ownership flag. A
        // null verified value also omits the flag.
        if (!user.registerPlate.isNullOrEmpty()) {
            putBooleanIfPresent(map,
                "licensePlateOwnershipAccepted",
                user.registerPlateVerified)
        }
        user.secondRegisterPlate?.let { map["secondRegisterPlate"] = it }
        if (!user.secondRegisterPlate.isNullOrEmpty()) {
            putBooleanIfPresent(map,
                "secondLicensePlateOwnershipAccepted",
                user.secondRegisterPlateVerified)
        }
        user.referralCode?.let {
            map["referralCode"] = it
        }
        return map
    }

    /**
     * A null value leaves the map unchanged. Otherwise the value is stored as "true" or "false"
     * under key, replacing any earlier entry.
     */
    fun putBooleanIfPresent(
        map: MutableMap<String, String>,
        key: String,
        boolean: Boolean?,
    ) {
        boolean?.let { map[key] = boolean.toString() }
    }
}
