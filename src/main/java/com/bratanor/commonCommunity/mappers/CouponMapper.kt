/*
 * Converts a coupon DTO into a CouponEntity, copying fields directly and delegating the nested
 * validity to a new ValidityMapper.
 */
package com.bratanor.commonCommunity.mappers

import com.bratanor.hyperinutils.mappers.Mapper
import com.bratanor.hyperinutils.models.CouponDto
import com.bratanor.hyperinutils.models.CouponEntity

class CouponMapper : Mapper<CouponDto, CouponEntity> {
    override fun map(model: CouponDto): CouponEntity {
        // A null termsAndConditions becomes an empty string, and a null maxUse or
        // availableRedeemCount becomes 0. maxUserUse and availableUserRedeemCount pass through
        // unchanged.
        return CouponEntity(
                model.id,
                model.title,
                model.couponImage,
                model.description,
                termsAndConditions = model.termsAndConditions ?: "",
                maxUse = model.maxUse ?: 0,
                maxUserUse = model.maxUserUse,
                type = model.type,
                availableRedeemCount = model.availableRedeemCount ?: 0,
                availableUserRedeemCount = model.availableUserRedeemCount,
                storeId = model.storeId,
                storeName = model.storeName,
                storeSpaceCode = model.storeSpaceCode,
                validity = ValidityMapper().map(model.validity)
        )
    }

}
