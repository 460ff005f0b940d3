/*
 * Builds the opening-hours entity by mapping three lists element by element, keeping their order.
 * Shopping-center hours go through UnformattedOpeningHoursMapper, highlighted stores through
 * HighlightedStoreMapper and exceptional days through ExceptionalOpeningHourMapper.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.OpeningHoursDto
import com.bratanor.hyperinutils.models.OpeningHoursEntity

class OpeningHoursMapper: Mapper<OpeningHoursDto, OpeningHoursEntity> {

    override fun map(model: OpeningHoursDto): OpeningHoursEntity {
        return OpeningHoursEntity(
            shoppingCenterOpeningHourEntities = model.shoppingCenterOpeningHours.map { UnformattedOpeningHoursMapper().map(it) },
            highlightedStoresOpeningHourEntities = model.highlightedStores.map { HighlightedStoreMapper().map(it) },
            exceptionalOpeningHourEntities = model.exceptionalOpeningHours.map {
                ExceptionalOpeningHourMapper().map(it)
            },
        )
    }
}
