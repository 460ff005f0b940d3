/*
 * Copies a validity DTO field by field into a ValidityEntity, passing publish and expiration
 * dates, hour window, whole-day flag and excluded dates positionally in constructor order.
 */
package com.bratanor.commonCommunity.mappers

import com.bratanor.hyperinutils.mappers.Mapper
import com.bratanor.hyperinutils.models.ValidityDto
import com.bratanor.hyperinutils.models.ValidityEntity

class ValidityMapper : Mapper<ValidityDto, ValidityEntity> {
    override fun map(model: ValidityDto): ValidityEntity {
        return ValidityEntity(
            model.publishDate,
            model.expirationDate,
            model.validFromHour,
            model.validToHour,
            model.validWholeDay,
            model.excludedDates
        )
    }
}
