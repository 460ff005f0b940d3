/*
 * Copies an exceptional opening-hour record from transfer object to entity field by field: the
 * date, the open flag, the reason and the hours, all unchanged.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.ExceptionalOpeningHourDto
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity

class ExceptionalOpeningHourMapper: Mapper<ExceptionalOpeningHourDto, ExceptionalOpeningHourEntity> {

    override fun map(model: ExceptionalOpeningHourDto): ExceptionalOpeningHourEntity {
        return ExceptionalOpeningHourEntity(
            date = model.date,
            open = model.open,
            reason = model.reason,
            openingHours = model.openingHours,
        )
    }
}
