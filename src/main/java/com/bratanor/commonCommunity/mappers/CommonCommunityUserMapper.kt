/*
 * Extends the inherited user mapping with community fields. Each optional value is added to the
 * inherited map only when present, and strings only when non-empty. The whole map is then
 * converted by ListStringMapper, merged into userMap and returned.
 */
package com.bratanor.commonCommunity.mappers

import com.bratanor.hyperinutils.mappers.ListStringMapper
import com.bratanor.user.interfaces.CommonCommunityUserI
import com.bratanor.user.mappers.CommonUserMapper

abstract class CommonCommunityUserMapper<T: CommonCommunityUserI> :
        CommonUserMapper<T>() {
    override fun mapBean(user: T): Map<String, List<String>> {
        // The parent mapping runs first, so the community entries below go into the same inherited
        // map and overwrite any keys with the same names.
        super.mapBean(user)
        user.postalCode?.let { if (it.isNotEmpty()) map["postalCode"] = it }
        map["dateOfBirth"] = user.dateOfBirth.toString()
        user.privacyPolicyAccepted?.let { map["privacyPolicyAccepted"] = it.toString() }
        user.smsSendingAccepted?.let { map["smsSendingAccepted"] = it.toString() }
        user.emailSendingAccepted?.let { map["emailSendingAccepted"] = it.toString() }
        user.newEmailAddress?.let { if (it.isNotEmpty()) map["newEmailAddress"] = it }
        user.gender?.let { if (it.isNotEmpty()) map["gender"] = it }
        userMap.putAll(ListStringMapper().map(map))
        return userMap
    }
}
