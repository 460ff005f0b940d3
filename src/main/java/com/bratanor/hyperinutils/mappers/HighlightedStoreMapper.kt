/*
 * Maps a highlighted store's transfer object to an entity, copying id, highlight and name, and
 * mapping each unformatted opening-hours entry through UnformattedOpeningHoursMapper.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.HighlightedStoreDto
import com.bratanor.hyperinutils.models.HighlightedStoreEntity

class HighlightedStoreMapper: Mapper<HighlightedStoreDto, HighlightedStoreEntity> {

    override fun map(model: HighlightedStoreDto): HighlightedStoreEntity {
        return HighlightedStoreEntity(
            id = model.id,
            openingHoursHighlight = model.openingHoursHighlight,
            name = model.name,
            unformattedOpeningHourEntities = model.unformattedOpeningHours.map {
                // Makes a fresh mapper for each element; the result keeps the source order, and an
                // empty list yields an empty list.
                UnformattedOpeningHoursMapper().map(it)
            }
        )
    }
}
