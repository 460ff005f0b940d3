/*
 * Extends the common user mapping with both licence plates, their ownership acceptance flags and
 * the referral code. After the parent mapping runs, it writes these into the shared
 * CommonUserMapper.map and converts that map with ListStringMapper into CommonUserMapper.userMap,
 * which is returned.
 */
package com.bratanor.citycon.community.mappers

import com.bratanor.commonCommunity.mappers.CommonCommunityUserMapper
import com.bratanor.hyperinutils.mappers.ListStringMapper
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.mappers.CommonUserMapper

class CommunityUserMapper: CommonCommunityUserMapper<CommunityUserI>() {
    override fun mapBean(user: CommunityUserI): Map<String, List<String>> {
        super.mapBean(user)

        val registerPlate = user.registerPlate
        if (!registerPlate.isNullOrEmpty()) {
            CommonUserMapper.map["registerPlate"] = user.registerPlate!!
            // A null verified flag counts as not accepted: registerPlateVerified null or false
            // gives "false", and only true gives "true".
            CommonUserMapper.map["licensePlateOwnershipAccepted"] = (user.registerPlateVerified == true).toString()
        }

        val secondRegisterPlate = user.secondRegisterPlate
        if (!secondRegisterPlate.isNullOrEmpty()) {
            CommonUserMapper.map["secondRegisterPlate"] = user.secondRegisterPlate!!
            CommonUserMapper.map["secondLicensePlateOwnershipAccepted"] = (user.secondRegisterPlateVerified == true).toString()
        }

        val referralCode = user.referralCode
        if (!referralCode.isNullOrEmpty()) {
            CommonUserMapper.map["referralCode"] = user.referralCode!!
        }

        // The value returned is the shared userMap object itself, so each call writes into that
        // same map.
        CommonUserMapper.userMap.putAll(ListStringMapper().map(CommonUserMapper.map))
        return CommonUserMapper.userMap
    }
}
