/*
 * Maps one group of days with its opening status, and maps each of its daily opening hours through
 * DailyOpeningHoursMapper.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.UnformattedOpeningHoursDto
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursEntity

class UnformattedOpeningHoursMapper: Mapper<UnformattedOpeningHoursDto, UnformattedOpeningHoursEntity> {

    override fun map(model: UnformattedOpeningHoursDto): UnformattedOpeningHoursEntity {
        return UnformattedOpeningHoursEntity(
            days = model.days,
            openingStatus = model.openingStatus,
            dailyOpeningHourEntities = model.dailyOpeningHours?.map {
                // A null dailyOpeningHours list stays null in the entity and does not become an
                // empty list.
                DailyOpeningHoursMapper().map(it)
            }
        )
    }
}
