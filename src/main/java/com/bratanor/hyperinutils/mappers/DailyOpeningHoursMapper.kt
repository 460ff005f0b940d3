/*
 * Copies one day's formatted from and to times from the transfer object to the entity;
 * UnformattedOpeningHoursMapper calls it for each element.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.DailyOpeningHoursDto
import com.bratanor.hyperinutils.models.DailyOpeningHoursEntity

class DailyOpeningHoursMapper: Mapper<DailyOpeningHoursDto, DailyOpeningHoursEntity> {

    override fun map(model: DailyOpeningHoursDto): DailyOpeningHoursEntity {
        return DailyOpeningHoursEntity(
            formattedFrom = model.formattedFrom,
            formattedTo = model.formattedTo,
        )
    }
}
